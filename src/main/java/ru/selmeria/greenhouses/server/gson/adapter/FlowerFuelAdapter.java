/*
 * Converts a Flower.Fuel to and from a JSON object whose optional solid and fluid entries are
 * written and read by the shared ItemStackAdapter and FluidStackAdapter instances, plus a burnTime
 * integer. Reading accepts keys in any order and builds the Fuel only after the object closes, so
 * absent entries stay null or zero.
 */
package ru.selmeria.greenhouses.server.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

import ru.selmeria.greenhouses.common.data.Flower;

public class FlowerFuelAdapter extends TypeAdapter<Flower.Fuel> {
	public static final String SOLID_NAME = "solid";
	public static final String FLUID_NAME = "fluid";
	public static final String BURN_TIME_NAME = "burnTime";
	public static final FlowerFuelAdapter INSTANCE = new FlowerFuelAdapter();
	
	@Override
	public void write(JsonWriter out, Flower.Fuel value) throws IOException {
		if (value == null) return;
		out.beginObject();
		if (value.getSolid() != null) {
			out.name(SOLID_NAME);
			ItemStackAdapter.INSTANCE.write(out, value.getSolid());
		}
		if (value.getFluid() != null) {
			out.name(FLUID_NAME);
			FluidStackAdapter.INSTANCE.write(out, value.getFluid());
		}
		// burnTime is written every time, even when both solid and fluid are absent.
		out.name(BURN_TIME_NAME).value(value.getBurnTime());
		out.endObject();
	}
	
	@Override
	public Flower.Fuel read(JsonReader in) throws IOException {
		ItemStack solid = null;
		FluidStack fluid = null;
		int burnTime = 0;
		in.beginObject();
		while (in.hasNext()) {
			switch (in.nextName()) {
				case SOLID_NAME:
					solid = ItemStackAdapter.INSTANCE.read(in);
					break;
				case FLUID_NAME:
					fluid = FluidStackAdapter.INSTANCE.read(in);
					break;
				case BURN_TIME_NAME:
					burnTime = in.nextInt();
					break;
				default:
					// Unknown keys are consumed whole, nested objects included, so the reader is
					// left at the next name.
					in.skipValue();
					break;
			}
		}
		in.endObject();
		return new Flower.Fuel(solid, fluid, burnTime);
	}
	
	private FlowerFuelAdapter() {}
}

/*
 * Converts a FluidStack to a JSON object holding its fluid's registry name, its amount and, if
 * present, its NBT tag as a string, and back. Reading accepts keys in any order; the stack is
 * created when the fluid key is seen, and amount and tag are applied only after the object ends. A
 * fluid name that FluidRegistry does not know makes the whole result null.
 */
package ru.selmeria.greenhouses.server.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.Nullable;

import ru.selmeria.greenhouses.common.Greenhouses;

public class FluidStackAdapter extends TypeAdapter<FluidStack> {
	public static final String FLUID_NAME = "fluid";
	public static final FluidStackAdapter INSTANCE = new FluidStackAdapter();
	
	@Override
	public void write(JsonWriter out, FluidStack value) throws IOException {
		if (value == null || value.getFluid() == null) return;
		out.beginObject();
		out.name(FLUID_NAME).value(FluidRegistry.getFluidName(value.getFluid()));
		out.name("amount").value(value.amount);
		if (value.tag != null) out.name("tag").value(value.tag.toString());
		out.endObject();
	}
	
	@Nullable
	@Override
	public FluidStack read(JsonReader in) throws IOException {
		FluidStack fluidStack = null;
		int amount = 0;
		NBTTagCompound tag = null;
		in.beginObject();
		while (in.hasNext()) {
			switch (in.nextName()) {
				case FLUID_NAME:
					Fluid fluid = FluidRegistry.getFluid(in.nextString());
					// Amount 0 is set here and replaced after the loop, because "amount" may come
					// before or after "fluid" in the object.
					fluidStack = fluid != null ? new FluidStack(fluid, 0) : null;
					break;
				case "amount":
					amount = in.nextInt();
					break;
				case "tag":
					try {
						// A malformed tag string is logged, and the stack is returned without a
						// tag instead of failing the whole read.
						tag = (NBTTagCompound)JsonToNBT.func_150315_a(in.nextString());
					} catch (NBTException e) {
						Greenhouses.INSTANCE.logger.warn("Ошибка чтения NBT", e);
					}
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		if (fluidStack != null) {
			fluidStack.amount = amount;
			fluidStack.tag = tag;
		}
		return fluidStack;
	}
	
	private FluidStackAdapter() {}
}

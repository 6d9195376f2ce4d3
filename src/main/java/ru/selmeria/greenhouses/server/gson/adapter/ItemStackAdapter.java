/*
 * Converts an ItemStack to a JSON object whose item entry is handled by ItemAdapter; amount,
 * damage and tag are added only when they differ from the defaults the reader assumes. Reading
 * creates the stack when the item key arrives and applies the other values after the object
 * closes, so key order does not matter. Without an item key the result is null.
 */
package ru.selmeria.greenhouses.server.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTException;
import net.minecraft.nbt.NBTTagCompound;

import ru.selmeria.greenhouses.common.Greenhouses;

public class ItemStackAdapter extends TypeAdapter<ItemStack> {
	public static final String ITEM_NAME = "item";
	public static final String AMOUNT_NAME = "amount";
	public static final String DAMAGE_NAME = "damage";
	public static final String TAG_NAME = "tag";
	public static final ItemStackAdapter INSTANCE = new ItemStackAdapter();
	
	@Override
	public void write(JsonWriter out, ItemStack value) throws IOException {
		if (value == null) return;
		out.beginObject();
		out.name(ITEM_NAME);
		ItemAdapter.INSTANCE.write(out, value.func_77973_b());
		// field_77994_a is written only above 1 and func_77960_j only above 0, matching the read
		// defaults of 1 and 0, so a stack with 1 and 0 is stored with only its item key.
		if (value.field_77994_a > 1) out.name(AMOUNT_NAME).value(value.field_77994_a);
		if (value.func_77960_j() > 0) out.name(DAMAGE_NAME).value(value.func_77960_j());
		if (value.func_77942_o()) out.name(TAG_NAME).value(value.func_77978_p().toString());
		out.endObject();
	}
	
	@Override
	public ItemStack read(JsonReader in) throws IOException {
		ItemStack itemStack = null;
		int amount = 1;
		int damage = 0;
		NBTTagCompound tag = null;
		in.beginObject();
		while (in.hasNext()) {
			switch (in.nextName()) {
				case ITEM_NAME:
					itemStack = new ItemStack(ItemAdapter.INSTANCE.read(in));
					break;
				case AMOUNT_NAME:
					amount = in.nextInt();
					break;
				case DAMAGE_NAME:
					damage = in.nextInt();
					break;
				case TAG_NAME:
					try {
						// A malformed tag is logged and treated as no tag, so the stack can still
						// be read.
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
		if (itemStack != null) {
			itemStack.field_77994_a = amount;
			itemStack.func_77964_b(damage);
			itemStack.func_77982_d(tag);
		}
		return itemStack;
	}
	
	private ItemStackAdapter() {}
}

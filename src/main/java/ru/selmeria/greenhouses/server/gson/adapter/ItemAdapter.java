/*
 * Maps an Item to a JSON object of its registry modId and name, and back. Writing looks up the
 * identifier in GameRegistry, using the block held by an ItemBlock, so block items are keyed by
 * their block's name. Reading collects both strings in any order and resolves them with fetchItem,
 * which looks in the item registry first and then in the block registry.
 */
package ru.selmeria.greenhouses.server.gson.adapter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import cpw.mods.fml.common.registry.GameRegistry;

import java.io.IOException;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;

import org.jetbrains.annotations.Nullable;

public class ItemAdapter extends TypeAdapter<Item> {
	public static final ItemAdapter INSTANCE = new ItemAdapter();
	public static final String MOD_ID_NAME = "modId";
	public static final String NAME_NAME = "name";
	
	@Override
	public void write(JsonWriter out, Item value) throws IOException {
		GameRegistry.UniqueIdentifier uid = fetchUid(value);
		// An item for which GameRegistry finds no identifier writes nothing.
		if (uid == null) return;
		out.beginObject();
		out.name(MOD_ID_NAME).value(uid.modId);
		out.name(NAME_NAME).value(uid.name);
		out.endObject();
	}
	
	@Override
	public Item read(JsonReader in) throws IOException {
		String modId = "";
		String name = "";
		in.beginObject();
		while (in.hasNext()) {
			switch (in.nextName()) {
				case MOD_ID_NAME:
					modId = in.nextString();
					break;
				case NAME_NAME:
					name = in.nextString();
					break;
				default:
					in.skipValue();
					break;
			}
		}
		in.endObject();
		return fetchItem(modId, name);
	}
	
	/**
	 * Items registered directly are found by findItem; block names reach the second lookup and are
	 * turned into their item through Item.func_150898_a.
	 */
	private Item fetchItem(String modId, String name) {
		Item item = GameRegistry.findItem(modId, name);
		if (item != null) return item;
		Block block = GameRegistry.findBlock(modId, name);
		item = Item.func_150898_a(block);
		// When neither registry gives an item, the conversion of Blocks.field_150350_a is
		// returned, so a pair that cannot be resolved does not come back as null from this line.
		if (item == null) return Item.func_150898_a(Blocks.field_150350_a);
		else return item;
	}
	
	@Nullable
	private GameRegistry.UniqueIdentifier fetchUid(Item item) {
		if (item instanceof ItemBlock) return GameRegistry.findUniqueIdentifierFor(((ItemBlock)item).field_150939_a);
		else return GameRegistry.findUniqueIdentifierFor(item);
	}
	
	private ItemAdapter() {}
}

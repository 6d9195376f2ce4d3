// Stand-in for Minecraft's Items: coal, bread and the diamond hoe, registered under "minecraft".
package net.minecraft.init;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;

public class Items {
    public static final Item field_151044_h = register(new Item(), "coal");
    public static final Item field_151025_P = register(new ItemFood(5), "bread");
    /**
     * This hoe stacks to 64; Minecraft's stacks to one.
     */
    public static final Item field_151012_L = register(new Item(), "diamond_hoe");

    private static Item register(Item item, String name) {
        GameRegistry.registerItem("minecraft", item.func_77655_b(name), name);
        return item;
    }
}

// Stand-in for Minecraft's Blocks: the few vanilla blocks the mod names, registered under "minecraft".
package net.minecraft.init;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

public class Blocks {
    public static final Block field_150350_a = register("air");
    public static final Block field_150346_d = register("dirt");
    public static final Block field_150391_bh = register("mycelium");
    public static final Block field_150335_W = register("tnt");
    public static final Block field_150325_L = register("wool");

    private static Block register(String name) {
        // Every block here is plain rock material, whereas Minecraft's blocks have their own
        // classes and materials.
        return GameRegistry.registerBlock("minecraft", new Block(Material.field_151576_e).func_149663_c(name), ItemBlock.class, name);
    }
}

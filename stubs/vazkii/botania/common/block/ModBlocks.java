// Stand-in for Botania's ModBlocks: the mana spreader and the special flower, registered under "Botania".
package vazkii.botania.common.block;

import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;

public class ModBlocks {
    public static final Block spreader = register("spreader");
    public static final Block specialFlower = register("specialFlower");

    private static Block register(String name) {
        return GameRegistry.registerBlock("Botania", new Block(Material.field_151576_e), ItemBlock.class, name);
    }
}

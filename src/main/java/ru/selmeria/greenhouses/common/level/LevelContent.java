/*
 * Holds the greenhouse block and the module item, and registers both, plus the greenhouse tile
 * entity, with the game registry. The constructor only creates placeholders: register() replaces
 * both fields with fresh instances that have been named and registered. registerRenders() runs on
 * the client and must come after register().
 */
package ru.selmeria.greenhouses.common.level;

import cpw.mods.fml.client.registry.ClientRegistry;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.client.MinecraftForgeClient;

import ru.selmeria.greenhouses.client.render.GreenhouseItemRenderer;
import ru.selmeria.greenhouses.client.render.GreenhouseTesr;
import ru.selmeria.greenhouses.common.level.block.GreenhousesBlock;
import ru.selmeria.greenhouses.common.level.item.ModuleItem;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

import software.bernie.geckolib3.item.GeoItemBlock;

// Class for registering world elements.
public class LevelContent {
    public GreenhousesBlock greenhousesBlock;
    public ModuleItem moduleItem;

    /**
     * The tile id joins GREENHOUSES_NAME, SPLIT_CHAR and a name, which gives
     * "greenhouses:greenhouses" for the greenhouse tile.
     */
    public final static String MODULE_NAME = "module";
    public final static String GREENHOUSES_NAME = "greenhouses";

    public final static char SPLIT_CHAR = ':';

    public LevelContent() {
        this.greenhousesBlock = new GreenhousesBlock();
        this.moduleItem = new ModuleItem();
    }

    public void register() {
        // The block uses GeckoLib's GeoItemBlock as its item form instead of a plain ItemBlock.
        greenhousesBlock = registryBlock(new GreenhousesBlock(), GREENHOUSES_NAME, GeoItemBlock.class);
        moduleItem = registryItem(new ModuleItem(), MODULE_NAME);

        registryTile(GreenhousesTile.class, GREENHOUSES_NAME);
    }

    @SideOnly(Side.CLIENT)
    public void registerRenders() {
        // Looks up the item registered for the block, which only exists once register() has run.
        MinecraftForgeClient.registerItemRenderer(Item.func_150898_a(greenhousesBlock), new GreenhouseItemRenderer());

        ClientRegistry.bindTileEntitySpecialRenderer(GreenhousesTile.class, new GreenhouseTesr());
    }

    private void registryTile(Class<? extends TileEntity> tile, String name) {
        GameRegistry.registerTileEntity(tile, GREENHOUSES_NAME + SPLIT_CHAR + name);
    }

    private <T extends Block> T registryBlock(T block, String name) {
        return registryBlock(block, name, ItemBlock.class);
    }

    /**
     * Names the block, registers it with the given item-block class and returns the same instance,
     * so a caller can assign it in one step.
     */
    private <T extends Block> T registryBlock(T block, String name, Class<? extends ItemBlock> itemBlock) {
        block.func_149663_c(name);

        GameRegistry.registerBlock(block, itemBlock, name);
        return block;
    }

    private <T extends Item> T registryItem(T item, String name) {
        item.func_77655_b(name);

        GameRegistry.registerItem(item, name);
        return item;
    }
}

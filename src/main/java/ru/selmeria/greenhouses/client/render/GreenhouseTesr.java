/*
 * Draws the greenhouse tile with a GeckoLib block renderer using GHModel. When the tile holds a
 * flower, it first draws that flower's item near the block's centre through one reused item
 * entity, with alpha blending enabled for both.
 */
package ru.selmeria.greenhouses.client.render;

import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.tileentity.TileEntity;

import org.lwjgl.opengl.GL11;

import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.common.model.GHModel;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

import vazkii.botania.client.core.handler.ClientTickHandler;

public class GreenhouseTesr extends GeoBlockRenderer<GreenhousesTile> {
    private EntityItem cachedEntity = null;
    /**
     * Looked up once, when the class loads, from the render manager's registry by the EntityItem
     * class; the cast needs that entry to be a RenderItem.
     */
    private static final RenderItem ITEM_RENDER = (RenderItem) RenderManager.field_78727_a.field_78729_o
            .get(EntityItem.class);

    public GreenhouseTesr() {
        super(new GHModel<>());
    }

    @Override
    public void func_147500_a(TileEntity te, double x, double y, double z, float ticks) {
        GL11.glEnable(GL11.GL_BLEND);
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);

        GreenhousesTile greenhouses = (GreenhousesTile) te;
        // The entity is created on the first render with that tile's world and then reused, so
        // only its stack and tick value change per frame.
        if (cachedEntity == null) {
            cachedEntity = new EntityItem(te.func_145831_w(), x, y, z);
        }

        if (greenhouses.getFlower() != null) {
            cachedEntity.func_92058_a(greenhouses.getFlower().getFlower());
            cachedEntity.field_70292_b = ClientTickHandler.ticksInGame;
            // Offsets of 0.5 centre the item horizontally on the block, and 0.4 places it a little
            // below half height.
            ITEM_RENDER.func_76986_a(cachedEntity, x + 0.5, y + 0.4, z + 0.5, 1F, 0F);
        }

        super.func_147500_a(te, x, y, z, ticks);
    }
}

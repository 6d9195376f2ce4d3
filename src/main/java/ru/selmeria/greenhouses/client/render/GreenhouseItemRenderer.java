/*
 * Renders the greenhouse block as an item through a GeckoLib item renderer backed by GHModel,
 * enabling alpha blending before each model draw so translucent parts of the texture show through.
 */
package ru.selmeria.greenhouses.client.render;

import net.minecraft.client.renderer.OpenGlHelper;

import org.lwjgl.opengl.GL11;

import ru.selmeria.greenhouses.common.model.GHModel;

import software.bernie.geckolib3.item.GeoItemBlock;
import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;
import software.bernie.geckolib3.util.MatrixStack;

public class GreenhouseItemRenderer extends GeoItemRenderer<GeoItemBlock> {
    public GreenhouseItemRenderer() {
        super(new GHModel<>());
    }

    @Override
    public void renderEarly(GeoItemBlock animatable, MatrixStack poseStack, float partialTick, float red, float green, float blue, float alpha) {
        GL11.glEnable(GL11.GL_BLEND);
        // Blending is set up before delegating so the model drawn by the parent call is blended
        // with what is already on screen.
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        super.renderEarly(animatable, poseStack, partialTick, red, green, blue, alpha);
    }
}

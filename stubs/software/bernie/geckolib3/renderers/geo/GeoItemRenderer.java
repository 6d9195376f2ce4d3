// Stand-in for GeckoLib's GeoItemRenderer: runs the early render hook and binds the model's texture; nothing is drawn.
package software.bernie.geckolib3.renderers.geo;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.IItemRenderer;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.util.MatrixStack;

public abstract class GeoItemRenderer<T extends Item & IAnimatable> implements IItemRenderer {
    private final AnimatedGeoModel<T> model;

    public GeoItemRenderer(AnimatedGeoModel<T> model) {
        this.model = model;
    }

    @Override
    public void renderItem(ItemRenderType type, ItemStack stack, Object... data) {
        T animatable = (T) stack.func_77973_b();
        renderEarly(animatable, new MatrixStack(), 0, 1, 1, 1, 1);
        Minecraft.func_71410_x().field_71446_o.func_110577_a(model.getTextureLocation(animatable));
    }

    public void renderEarly(T animatable, MatrixStack poseStack, float partialTick, float red, float green, float blue, float alpha) {
    }
}

// Stand-in for GeckoLib's GeoBlockRenderer: binds the model's texture; no geometry is drawn here.
package software.bernie.geckolib3.renderers.geo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.model.AnimatedGeoModel;

public abstract class GeoBlockRenderer<T extends TileEntity & IAnimatable> extends TileEntitySpecialRenderer {
    private final AnimatedGeoModel<T> model;

    public GeoBlockRenderer(AnimatedGeoModel<T> model) {
        this.model = model;
    }

    @Override
    public void func_147500_a(TileEntity tile, double x, double y, double z, float partialTick) {
        Minecraft.func_71410_x().field_71446_o.func_110577_a(model.getTextureLocation((T) tile));
    }
}

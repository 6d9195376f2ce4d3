// Stand-in for Minecraft's TextureMap: the block atlas, registering a named icon for each name.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;
import net.minecraft.util.ResourceLocation;

public class TextureMap implements IIconRegister {
    public static final ResourceLocation field_110575_b = new ResourceLocation("textures/atlas/blocks.png");

    @Override
    public IIcon func_94245_a(String name) {
        return new TextureAtlasSprite(name);
    }
}

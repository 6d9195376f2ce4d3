// Stand-in for Minecraft's TextureAtlasSprite: a named icon covering the whole texture.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.IIcon;

/**
 * UVs are fixed at 0 to 1 here, whereas Minecraft's sprites give their own atlas region.
 */
public class TextureAtlasSprite implements IIcon {
    private final String name;

    public TextureAtlasSprite(String name) {
        this.name = name;
    }

    @Override
    public float func_94209_e() {
        return 0;
    }

    @Override
    public float func_94212_f() {
        return 1;
    }

    @Override
    public float func_94206_g() {
        return 0;
    }

    @Override
    public float func_94210_h() {
        return 1;
    }

    @Override
    public String func_94215_i() {
        return name;
    }
}

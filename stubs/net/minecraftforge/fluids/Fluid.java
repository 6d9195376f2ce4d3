// Stand-in for Forge's Fluid: a named fluid with a colour and an icon.
package net.minecraftforge.fluids;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.IIcon;

public class Fluid {
    private final String name;

    public Fluid(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return 0xFFFFFF;
    }

    public IIcon getIcon() {
        // A new sprite every call here; Forge gives null until an icon is set.
        return new TextureAtlasSprite(name);
    }
}

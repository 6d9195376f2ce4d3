// Stand-in for Minecraft's client: the font renderer, the texture manager and the current screen.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public FontRenderer field_71466_p = new FontRenderer();
    public TextureManager field_71446_o = new TextureManager();
    public GuiScreen field_71462_r;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    // Shows the screen on a 427x240 scaled display
    public void func_147108_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, 427, 240);
    }
}

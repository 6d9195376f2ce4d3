// Stand-in for Minecraft's GuiContainer: a screen over a container, centred, drawing its background layer.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {
    public Container field_147002_h;
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    protected int field_147003_i;
    protected int field_147009_r;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float deltaTick) {
        // Draws only the background layer; Minecraft's GuiContainer also draws the slots, their
        // items and the foreground layer.
        func_146976_a(deltaTick, mouseX, mouseY);
    }

    protected abstract void func_146976_a(float deltaTick, int mouseX, int mouseY);
}

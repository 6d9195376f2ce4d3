// Stand-in for Minecraft's Gui: the drawing depth.
package net.minecraft.client.gui;

public class Gui {
    protected float field_73735_i;
}

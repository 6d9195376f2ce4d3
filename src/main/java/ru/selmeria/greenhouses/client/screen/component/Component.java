/*
 * Base class for screen widgets that hold a position, size, color, visibility flag and tooltip
 * lines, set through chainable builder methods or plain setters. Subclasses supply the background
 * and render steps. The base supplies a hover tooltip, drawn as gradient rectangles batched in the
 * shared tessellator and then as text, with GL state changed around both and switched back
 * afterwards. Position and size feed the tooltip's hit test, so a component with zero width or
 * height never shows its tooltip.
 */
package ru.selmeria.greenhouses.client.screen.component;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public abstract class Component {
    /**
     * Top-left corner in screen coordinates; with width and height it defines the hover area
     * tested by renderTooltip.
     */
    private float x = .0F;
    private float y = .0F;
    private float z = .0F;

    private float width = .0F;
    private float height = .0F;

    /**
     * Starts as an empty list; tooltip() replaces it with a separate ArrayList of the given lines.
     */
    private List<String> tooltips = Collections.emptyList();
    /**
     * renderTooltip draws nothing while this is false.
     */
    protected boolean isVisible = true;

    protected Color color = Color.WHITE;
    public abstract void background(Tessellator tess, Minecraft mc, int mouseX, int mouseY, float deltaTick);
    public abstract void render(Minecraft mc, int mouseX, int mouseY, float deltaTick);

    public void renderTooltip(List<String> lines, Minecraft mc, int mouseX, int mouseY, int color) {
        // The hover area excludes its left and top edges but includes the right and bottom ones:
        // with x = 10 and width 34, mouse x from 11 to 44 counts as inside.
        if (mouseX > this.x && mouseX <= this.x + this.width && mouseY > this.y && mouseY <= this.y + this.height) {
            if (this.isVisible && !lines.isEmpty()) {
                FontRenderer fontRenderer = mc.field_71466_p;
                int screenW = mc.field_71462_r.field_146294_l;
                int screenH = mc.field_71462_r.field_146295_m;
                // Lighting, normal rescaling and depth testing are turned off so the tooltip draws
                // flat and over what is already on screen; all three are switched on again at the
                // end.
                GL11.glDisable(GL12.GL_RESCALE_NORMAL);
                RenderHelper.func_74518_a();
                GL11.glDisable(GL11.GL_LIGHTING);
                GL11.glDisable(GL11.GL_DEPTH_TEST);
                int maxWidth = 0;
                for (String line : lines) {
                    int lineWidth = fontRenderer.func_78256_a(line);
                    if (lineWidth > maxWidth) {
                        maxWidth = lineWidth;
                    }
                }
                int tooltipX = mouseX + 12;
                int tooltipY = mouseY - 12;
                // One line needs 8 px; each further line adds 10, plus 2 for the gap under the
                // first, so three lines give 8 + 2 + 20 = 30.
                int totalHeight = 8;
                if (lines.size() > 1) {
                    totalHeight += 2 + (lines.size() - 1) * 10;
                }

                // If the box would pass the right screen edge, it moves left by 28 + maxWidth,
                // which puts it at mouseX - 16 - maxWidth.
                if (tooltipX + maxWidth > screenW) {
                    tooltipX -= 28 + maxWidth;
                }

                // The box is pushed up just enough to keep its bottom, plus 6 px of frame, on
                // screen; the top is not clamped.
                if (tooltipY + totalHeight + 6 > screenH) {
                    tooltipY = screenH - totalHeight - 6;
                }

                // The frame is five strips in the side color (top edge, bottom edge, body, left
                // edge, right edge) and then four border strips, all queued into one tessellator
                // batch and drawn together.
                gradGlCallsBegin();
                Tessellator tessellator = Tessellator.field_78398_a;
                tessellator.func_78382_b();
                int side = 0xf0100010;
                drawGradientRect(tooltipX - 3, tooltipY - 4, tooltipX + maxWidth + 3, tooltipY - 3, side, side);
                drawGradientRect(tooltipX - 3, tooltipY + totalHeight + 3, tooltipX + maxWidth + 3, tooltipY + totalHeight + 4, side, side);
                drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + maxWidth + 3, tooltipY + totalHeight + 3, side, side);
                drawGradientRect(tooltipX - 4, tooltipY - 3, tooltipX - 3, tooltipY + totalHeight + 3, side, side);
                drawGradientRect(tooltipX + maxWidth + 3, tooltipY - 3, tooltipX + maxWidth + 4, tooltipY + totalHeight + 3, side, side);
                int border = 0x505000ff;
                // Halves each RGB channel of border and keeps its alpha, so a channel of 0x80
                // becomes 0x40; masking with 0xfefefe drops each channel's low bit so the shift
                // cannot spill into the next channel.
                int border1 = (border & 0xfefefe) >> 1 | border & 0xff000000;
                // The side borders fade from border at the top to border1 at the bottom, while the
                // top strip uses border alone and the bottom strip border1 alone.
                drawGradientRect(tooltipX - 3, tooltipY - 3 + 1, tooltipX - 3 + 1, tooltipY + totalHeight + 3 - 1, border, border1);
                drawGradientRect(tooltipX + maxWidth + 2, tooltipY - 3 + 1, tooltipX + maxWidth + 3, tooltipY + totalHeight + 3 - 1, border, border1);
                drawGradientRect(tooltipX - 3, tooltipY - 3, tooltipX + maxWidth + 3, tooltipY - 3 + 1, border, border);
                drawGradientRect(tooltipX - 3, tooltipY + totalHeight + 2, tooltipX + maxWidth + 3, tooltipY + totalHeight + 3, border1, border1);
                tessellator.func_78381_a();
                gradGlCallsEnd();

                // Text is drawn after the batch is flushed so it sits over the background; lines
                // step 10 px, with 2 px extra after the first.
                for (int lineIndex = 0; lineIndex < lines.size(); ++lineIndex) {
                    String line = lines.get(lineIndex);
                    fontRenderer.func_78261_a(line, tooltipX, tooltipY, color);
                    if (lineIndex == 0) {
                        tooltipY += 2;
                    }
                    tooltipY += 10;
                }

                GL11.glEnable(GL11.GL_LIGHTING);
                GL11.glEnable(GL11.GL_DEPTH_TEST);
                RenderHelper.func_74519_b();
                GL11.glEnable(GL12.GL_RESCALE_NORMAL);
            }
        }
    }

    public Component pos(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Component bounds(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public Component color(Color color) {
        this.color = color;
        return this;
    }

    /**
     * Arrays.asList only wraps the array at a fixed size, so copying it into an ArrayList gives a
     * separate, growable list.
     */
    public Component tooltip(String... lines) {
        this.tooltips.clear();
        this.tooltips = new ArrayList<>(Arrays.asList(lines));
        return this;
    }

    /**
     * Only queues four vertices into the shared tessellator, so the caller must open the batch
     * before and draw it after, as renderTooltip does; the top two vertices take topColor and the
     * bottom two bottomColor, and smooth shading blends between them.
     */
    protected void drawGradientRect(int x, int y, int right, int bottom, int topColor, int bottomColor) {
        Tessellator tessellator = Tessellator.field_78398_a;
        double zLevel = 300;

        withColor(tessellator, topColor);
        tessellator.func_78377_a(right, y, zLevel);
        tessellator.func_78377_a(x, y, zLevel);
        withColor(tessellator, bottomColor);
        tessellator.func_78377_a(x, bottom, zLevel);
        tessellator.func_78377_a(right, bottom, zLevel);
    }

    /**
     * Texturing and alpha testing are off so the rectangles are plain translucent colors, blending
     * weights by source alpha, and smooth shading lets the per-vertex colors blend; gradGlCallsEnd
     * must follow to undo these settings.
     */
    private void gradGlCallsBegin() {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glDisable(GL11.GL_ALPHA_TEST);
        OpenGlHelper.func_148821_a(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA, GL11.GL_ONE, GL11.GL_ZERO);
        GL11.glShadeModel(GL11.GL_SMOOTH);
    }

    /**
     * Reverses gradGlCallsBegin: flat shading, blending off, and alpha test and texturing back on.
     */
    private void gradGlCallsEnd() {
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_ALPHA_TEST);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

    private void withColor(Tessellator tess, int color) {
        // Splits an ARGB int into 0 to 1 floats with alpha from the top byte; for example,
        // 0x80FF0000 gives alpha 128/255 ≈ 0.50, red 1.0, and green and blue 0.
        float alpha = (color >> 24 & 255) / 255.0F;
        float red = (color >> 16 & 255) / 255.0F;
        float green = (color >> 8 & 255) / 255.0F;
        float blue = (color & 255) / 255.0F;
        tess.func_78369_a(red, green, blue, alpha);
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getZ() {
        return z;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public List<String> getTooltips() {
        return tooltips;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public Color getColor() {
        return color;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setZ(float z) {
        this.z = z;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    /**
     * Stores the given list itself; a later tooltip() call clears that list before replacing it.
     */
    public void setTooltips(List<String> tooltips) {
        this.tooltips = tooltips;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void setColor(Color color) {
        this.color = color;
    }
}

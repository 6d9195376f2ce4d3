/*
 * Draws a flat colored progress bar over a textured background, with the bar's direction delegated
 * to a ProgressType and a mB tooltip set through setProgress. The constructor normalizes the
 * numbers once, while the later setters store what they are given without that check.
 */
package ru.selmeria.greenhouses.client.screen.component.progress;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

import org.lwjgl.opengl.GL11;

import ru.selmeria.greenhouses.client.screen.component.Component;

public class ProgressComponent extends Component {

    private double value;
    private double maxValue;
    private ProgressType type;

    public static final String MB_FORMAT = "%d/%d mB маны";

    public ProgressComponent(double value, double maxValue) {
        this(value, maxValue, ProgressType.LEFT_RIGHT);
    }

    public ProgressComponent(double value, double maxValue, ProgressType type) {
        final double normalizedMax = Math.max(maxValue, 0);
        // A negative maximum counts as 0 before the check, so (150, 100) throws, while (-5, 100)
        // is accepted and the value becomes 0.
        if (value > normalizedMax) throw new RuntimeException("Прогресс не может быть больше максимума!");
        this.value = Math.max(value, 0);
        this.maxValue = normalizedMax;
        this.type = type;
    }

    @Override
    public void background(Tessellator tess, Minecraft mc, int mouseX, int mouseY, float partialTick) {
        if (!isVisible) return;
        // quadTex divides by 256, so the background is the component-sized region starting at
        // pixel (222, 159) of a 256 by 256 texture.
        quadTex(tess, getX(), getY(), 222, 159, getWidth(), getHeight());
    }

    @Override
    public void render(Minecraft mc, int mouseX, int mouseY, float partialTick) {
        if (!isVisible) return;
        // Texturing is off only while the plain colored bar is drawn and is turned back on before
        // the tooltip.
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        final Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();
        tess.func_78384_a(color.getRGB(), color.getAlpha());
        // The bar is inset 4 pixels on every side, the same inset the fluid gauge uses.
        type.render(tess, mc, getX() + 4, getY() + 4, getWidth() - 8, getHeight() - 8, getPercent());
        tess.func_78381_a();
        GL11.glEnable(GL11.GL_TEXTURE_2D);

        renderTooltip(getTooltips(), mc, mouseX, mouseY, 0x40D5F5);

    }

    public void setProgress(double value) {
        this.value = value;
        // Only this method refreshes the tooltip; setValue changes the number without touching the
        // text.
        tooltip(String.format(MB_FORMAT, Math.round(value), Math.round(maxValue)));
    }

    public double getPercent() {
        // A maximum of 0 gives Infinity for a positive value and NaN for a value of 0 under double
        // division.
        return value/maxValue;
    }

    protected void quadTex(Tessellator tess, double x, double y, int u, int v, double width, double height) {
        final float textPixel = 1 / 256f;
        // For example, u 222 with width 32 spans 222/256 to 254/256 horizontally.
        tess.func_78374_a(x, y + height, 0D, u * textPixel, (float) (v + height) * textPixel);
        tess.func_78374_a(x + width, y + height, 0D, (float) (u + width) * textPixel, (float) (v + height) * textPixel);
        tess.func_78374_a(x + width, y, 0D, (float) (u + width) * textPixel, v * textPixel);
        tess.func_78374_a(x, y, 0D, u * textPixel, v * textPixel);
    }

    public double getValue() {
        return value;
    }

    public double getMaxValue() {
        return maxValue;
    }

    public ProgressType getType() {
        return type;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setType(ProgressType type) {
        this.type = type;
    }
}

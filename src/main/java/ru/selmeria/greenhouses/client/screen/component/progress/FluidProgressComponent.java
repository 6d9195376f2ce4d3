/*
 * Draws a tank's fluid as a gauge of tiled fluid texture that fills the component from the bottom
 * up. It keeps its own value, maximum and tooltip color beside the inherited ones. The value and
 * maximum getters and setters use the fields here, while render takes the fill level straight from
 * the tank, so the tank decides what is drawn. render works out the inner area and fill height,
 * then renderFluidRect tiles the fluid icon over that area in 16-pixel steps.
 */
package ru.selmeria.greenhouses.client.screen.component.progress;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.IIcon;
import net.minecraftforge.fluids.FluidTank;

public class FluidProgressComponent extends ProgressComponent {

    private FluidTank fluidTank;
    private double value;
    private double maxValue;

    public static final String MB_FORMAT = "%d/%d mB";

    public int tooltipColor;

    public FluidProgressComponent(FluidTank fluidTank) {
        // The parent constructor clamps the amount and capacity and throws when the amount exceeds
        // the capacity, before this class copies the same numbers into its own fields.
        super(fluidTank.getFluidAmount(), fluidTank.getCapacity(), ProgressType.LEFT_RIGHT);

        this.fluidTank = fluidTank;

        final double normalizedMax = Math.max(fluidTank.getCapacity(), 0);
        if (fluidTank.getFluidAmount() > normalizedMax) throw new RuntimeException("Прогресс не может быть больше максимума!");

        this.value = Math.max(fluidTank.getFluidAmount(), 0);
        this.maxValue = normalizedMax;

        // Uses the fluid's own color when the tank holds a fluid, otherwise the RGB of the
        // inherited color.
        tooltipColor = fluidTank.getFluid() != null ? fluidTank.getFluid().getFluid().getColor() : color.getRGB();
    }

    public FluidProgressComponent(FluidTank fluidTank, double value, double maxValue, ProgressType type) {
        super(value, maxValue, type);

        this.fluidTank = fluidTank;
        // Takes the values back from the parent so they carry its clamping, so a value of -3 is
        // stored as 0 here as well.
        this.value = super.getValue();
        this.maxValue = super.getMaxValue();
    }

    @Override
    public void render(Minecraft mc, int mouseX, int mouseY, float partialTick) {
        // A Forge FluidTank reports amount 0 when empty, so returning here means getFluid() below
        // is only reached while fluid is present.
        if (!isVisible || fluidTank == null || fluidTank.getFluidAmount() == 0) return;
        mc.field_71446_o.func_110577_a(TextureMap.field_110575_b);
        IIcon icon = fluidTank.getFluid().getFluid().getIcon();
        if (icon == null) return;

        // Trims 4 pixels from each edge: a 50-pixel-tall component gets a 42-pixel gauge, and at
        // 500 of 1000 mB liquidHeight is 21, so the fill starts 21 pixels below the inner top and
        // reaches the inner bottom.
        float height = getHeight() - 8;
        int liquidHeight = gaugeLiquidScaled((int) height);
        renderFluidRect(icon, getX() + 4, getY() + 4 + height - liquidHeight, getWidth() - 8, liquidHeight);

    }

    private int gaugeLiquidScaled(int scale) {
        int fluidAmount = fluidTank.getFluidAmount();
        // Integer math that multiplies before dividing so the fraction is not truncated to zero,
        // e.g. 500 * 42 / 1000 = 21.
        return fluidAmount <= 0 ? 0 : (fluidAmount * scale / fluidTank.getCapacity());
    }

    @Override
    public void setProgress(double value) {
        this.value = value;
        tooltip(String.format(MB_FORMAT, Math.round(value), Math.round(maxValue)));
    }

    private void renderFluidRect(IIcon icon, double x, double y, double width, double height) {
        // One sixteenth of the icon's texture span per pixel, so a tile narrower than 16 pixels
        // samples only that share of the icon rather than squeezing the whole icon in.
        double iconWidthStep = (icon.func_94212_f() - icon.func_94209_e()) / 16;
        double iconHeightStep = (icon.func_94210_h() - icon.func_94206_g()) / 16;

        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        tessellator.func_78384_a(color.getRGB(), color.getAlpha());
        for (double cy = y; cy < y + height; cy += 16) {
            // The last row or column is cut to what remains: a 40-pixel width gives tiles of 16,
            // 16 and 8, and the last one ends halfway across the icon.
            double quadHeight = Math.min(16, (height + y) - cy);
            double maxY = cy + quadHeight;
            double maxV = icon.func_94206_g() + iconHeightStep * quadHeight;
            for (double cx = x; cx < x + width; cx += 16) {
                double quadWidth = Math.min(16, (width + x) - cx);
                double maxX = cx + quadWidth;
                double maxU = icon.func_94209_e() + iconWidthStep * quadWidth;
                tessellator.func_78374_a(cx, maxY, 0, icon.func_94209_e(), maxV);
                tessellator.func_78374_a(maxX, maxY, 0, maxU, maxV);
                tessellator.func_78374_a(maxX, cy, 0, maxU, icon.func_94206_g());
                tessellator.func_78374_a(cx, cy, 0, icon.func_94209_e(), icon.func_94206_g());
            }
        }
        tessellator.func_78381_a();
    }

    public FluidTank getFluidTank() {
        return fluidTank;
    }

    @Override
    public double getValue() {
        return value;
    }

    @Override
    public double getMaxValue() {
        return maxValue;
    }

    public int getTooltipColor() {
        return tooltipColor;
    }

    public void setFluidTank(FluidTank fluidTank) {
        this.fluidTank = fluidTank;
    }

    @Override
    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
    }

    public void setTooltipColor(int tooltipColor) {
        this.tooltipColor = tooltipColor;
    }
}

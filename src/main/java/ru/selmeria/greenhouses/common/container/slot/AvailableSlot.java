/*
 * Fuel slot that can be hidden: hiding moves it to -999 on both axes and makes it refuse items,
 * and showing restores the coordinates it was built with.
 */
package ru.selmeria.greenhouses.common.container.slot;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class AvailableSlot extends Slot {
    public static final int HIDE_POS = -999;
    private final int initialX;
    private final int initialY;
    private boolean isVisible = true;

    public AvailableSlot(IInventory inv, int index, int x, int y) {
        super(inv, index, x, y);
        initialX = x;
        initialY = y;
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Visibility gates acceptance, so a hidden slot takes nothing even when reached by a
        // merge.
        return stack != null && stack.field_77994_a > 0 && isVisible;
    }

    public void turnVisibility(boolean isVisible) {
        this.isVisible = isVisible;
        field_75223_e = isVisible ? initialX : HIDE_POS;
        field_75221_f = isVisible ? initialY : HIDE_POS;
    }

    public static boolean isVisible(Slot slot) {
        // Any slot other than this type counts as visible.
        return !(slot instanceof AvailableSlot) || ((AvailableSlot) slot).isVisible;
    }

    public int getInitialX() {
        return initialX;
    }

    public int getInitialY() {
        return initialY;
    }

    public boolean isVisible() {
        return isVisible;
    }
}

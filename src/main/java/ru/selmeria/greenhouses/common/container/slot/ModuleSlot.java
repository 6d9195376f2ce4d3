/*
 * Slot that accepts only non-empty stacks of the mod's module item and holds at most one item.
 */
package ru.selmeria.greenhouses.common.container.slot;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import ru.selmeria.greenhouses.common.Greenhouses;

public class ModuleSlot extends Slot {
    public ModuleSlot(IInventory inv, int slotId, int x, int y) {
        super(inv, slotId, x, y);
    }

    public boolean func_75214_a(ItemStack stack) {
        if (stack != null && stack.field_77994_a > 0) {
            // Compares the item alone, so damage value and tag data play no part.
            return stack.func_77973_b() == Greenhouses.INSTANCE.levelContent.moduleItem;
        }
        return false;
    }

    public int func_75219_a() {
        return 1;
    }
}

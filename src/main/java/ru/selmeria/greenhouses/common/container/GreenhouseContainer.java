/*
 * Builds the greenhouse screen's 46 slots over the tile's inventory and the player's, and moves
 * stacks between the two sides on shift-click. Slots 0 to 9 mirror the greenhouse inventory
 * (flower, three modules, six fuel). Slots 10 to 45 are the player's main grid, then the hotbar,
 * so the range bounds in the transfer code depend on this order. Before each transfer, the fuel
 * slots are shown or hidden according to whether the tile's current flower takes solid fuel, and
 * hidden fuel slots refuse items.
 */
package ru.selmeria.greenhouses.common.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.container.inventory.GreenhouseInventory;
import ru.selmeria.greenhouses.common.container.slot.AvailableSlot;
import ru.selmeria.greenhouses.common.container.slot.ModuleSlot;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class GreenhouseContainer extends Container {
    private final GreenhousesTile tile;

    public GreenhouseContainer(EntityPlayer player, GreenhousesTile tile) {
        this.tile = tile;
        InventoryPlayer inv = player.field_71071_by;
        GreenhouseInventory ghInv = tile.getInventory();

        // Flower slot
        func_75146_a(new Slot(ghInv, 0, 88, 17));

        // Modules slots
        func_75146_a(new ModuleSlot(ghInv, 1, 196, 9));
        func_75146_a(new ModuleSlot(ghInv, 2, 196, 27));
        func_75146_a(new ModuleSlot(ghInv, 3, 196, 45));

        // Fuel slots
        for (int index = 0; index < 6; index++) {
            // Lays the six fuel slots out three across and two down; index 4, for example, lands
            // at x 88, y 63.
            func_75146_a(new AvailableSlot(ghInv, index + 4, 70 + 18 * (index % 3), 45 + 18 * (index / 3)));
        }

        // Player slots
        for (int slotY = 0; slotY < 3; slotY++) {
            for (int slotX = 0; slotX < 9; slotX++) {
                // Player indices 9 to 35 form the main grid and 0 to 8 the hotbar added below, so
                // container slots 10 to 36 map to indices 9 to 35.
                func_75146_a(new Slot(inv, slotX + slotY * 9 + 9, 16 + slotX * 18, 120 + slotY * 18));
            }
        }

        // Player hotbar
        for (int slotId = 0; slotId < 9; slotId++) {
            func_75146_a(new Slot(inv, slotId, 16 + slotId * 18, 178));
        }
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int targetSlotId) {
        // Refreshing visibility first makes the fuel acceptance checks below reflect the flower
        // present at this moment.
        this.turnAllFuelSlots(tile.getFlower() != null && tile.getFlower().hasSolid());
        Slot slot = (Slot) field_75151_b.get(targetSlotId);
        if (slot == null || !slot.func_75216_d())
            return null;

        ItemStack slotStack = slot.func_75211_c();
        ItemStack copyStack = slotStack.func_77946_l();
        // Stacks taken from greenhouse slots 0 to 9 go to player slots 10 to 45, as the merge end
        // bound is exclusive.
        if (targetSlotId < 10) {
            if (!func_75135_a(slotStack, 10, 46, false))
                return null;
        }
        else {
            // Each greenhouse slot index is tested in turn, and the stack is merged into the whole
            // group that slot belongs to: modules 1 to 3, fuel 4 to 9, or the flower slot 0.
            for (int i = 0; i < 11; i++) {
                if (i > 0 && i <= 3 && isModuleValid(i, copyStack)) {
                    this.func_75135_a(slotStack, 1, 4, false);
                } else if (i > 3 && isAvailableValid(i, slotStack)) {
                    this.func_75135_a(slotStack, 4, 10, false);
                } else if (i == 0 && Greenhouses.INSTANCE.fetchFlower(slotStack) != null) {
                    this.func_75135_a(slotStack, 0, 1, false);
                }
            }
        }

        // An emptied source slot is cleared rather than left holding a zero-size stack.
        if (slotStack.field_77994_a == 0) {
            slot.func_75215_d(null);
        }
        else {
            slot.func_75218_e();
        }
        // An unchanged size means nothing moved, so null is returned; otherwise the copy taken
        // before merging is returned.
        if (slotStack.field_77994_a == copyStack.field_77994_a) {
            return null;
        }
        else {
            slot.func_82870_a(player, slotStack);
            return copyStack;
        }
    }

    private boolean isModuleSlot(int slotId) {
        return field_75151_b.get(slotId) instanceof ModuleSlot;
    }

    private boolean isModuleValid(int slotId, ItemStack stack) {
        return isModuleSlot(slotId) && ((ModuleSlot) field_75151_b.get(slotId)).func_75214_a(stack);
    }

    private boolean isAvailableSlot(int slotId) {
        return field_75151_b.get(slotId) instanceof AvailableSlot;
    }

    private boolean isAvailableValid(int slotId, ItemStack stack) {
        return isAvailableSlot(slotId) && ((AvailableSlot) field_75151_b.get(slotId)).func_75214_a(stack);
    }

    /**
     * Uses the inventory's check that the tile is still in place and the player within reach.
     */
    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return tile.getInventory().func_70300_a(player);
    }

    public void turnAllFuelSlots(boolean isVisible) {
        for (Slot slot: field_75151_b) {
            if (slot instanceof AvailableSlot) {
                ((AvailableSlot) slot).turnVisibility(isVisible);
            }
        }
    }
}

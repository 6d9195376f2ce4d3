/*
 * Holds the greenhouse's ten stacks and exposes them to automation: every side reaches only the
 * six fuel slots, insertion is allowed into any of the ten, and extraction is always refused.
 * Changes on the server also mark the owning tile dirty and schedule a block update at its
 * position.
 */
package ru.selmeria.greenhouses.common.container.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;

import org.apache.commons.lang3.ArrayUtils;

import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class GreenhouseInventory extends InventoryBasic implements ISidedInventory {
    public static final int[] FLOWER_SLOT = {0};
    public static final int[] MODULE_SLOTS = {1, 2, 3};
    public static final int[] FUEL_SLOTS = {4, 5, 6, 7, 8, 9};

    private final GreenhousesTile tile;

    public GreenhouseInventory(GreenhousesTile tile) {
        super("", false, 10);
        this.tile = tile;
    }

    @Override
    public int[] func_94128_d(int side) {
        return FUEL_SLOTS;
    }

    @Override
    public void func_70296_d() {
        super.func_70296_d();
        // Runs only on the server side, and only once the tile has a world.
        if (tile.func_145830_o() && !tile.func_145831_w().field_72995_K) {
            tile.func_70296_d();
            tile.func_145831_w().func_147471_g(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e);
        }
    }

    @Override
    public boolean func_102007_a(int slotId, ItemStack stack, int side) {
        return slotId == 0 || ArrayUtils.contains(FUEL_SLOTS, slotId) || ArrayUtils.contains(MODULE_SLOTS, slotId);
    }

    @Override
    public boolean func_102008_b(int slotId, ItemStack stack, int side) {
        return  false;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // Usable only while the world still holds this very tile at its position and the player is
        // within 8 blocks of the block centre, since 64 is the squared distance.
        return tile.func_145831_w().func_147438_o(tile.field_145851_c, tile.field_145848_d, tile.field_145849_e) == tile && player.func_70092_e((double) tile.field_145851_c + 0.5D, (double) tile.field_145848_d + 0.5D, (double) tile.field_145849_e + 0.5D) <= 64.0D;
    }

    /**
     * Empties every slot by setting each one to null.
     */
    public void clear() {
        for (int slotId = 0; slotId < this.func_70302_i_(); ++slotId) {
            this.func_70299_a(slotId, null);
        }
    }
}

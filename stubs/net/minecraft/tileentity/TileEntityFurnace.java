// Stand-in for Minecraft's TileEntityFurnace: the burn time of a fuel (coal burns 1600 ticks).
package net.minecraft.tileentity;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class TileEntityFurnace {
    public static int func_145952_a(ItemStack stack) {
        // Only coal burns here; Minecraft also burns wood, lava buckets and other fuels.
        return stack != null && stack.func_77973_b() == Items.field_151044_h ? 1600 : 0;
    }
}

// Stand-in for Minecraft's Container: the slots of an open GUI and the merging of a stack into a range of them.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container {
    public List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int slotId) {
        return field_75151_b.get(slotId);
    }

    public ItemStack func_82846_b(EntityPlayer player, int slotId) {
        return null;
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    // Fills stacks of the same item first, then empty slots that take the stack, each up to its limit
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean merged = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int index = 0; index < end - start && stack.field_77994_a > 0; index++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - index : start + index);
                ItemStack inSlot = slot.func_75211_c();
                // The slot's limit also caps the merge, and empty slots must accept the stack;
                // Minecraft checks neither.
                int limit = Math.min(stack.func_77976_d(), slot.func_75219_a());
                if (pass == 0 && inSlot != null && inSlot.func_77969_a(stack) && ItemStack.func_77970_a(inSlot, stack)) {
                    int moved = Math.min(stack.field_77994_a, limit - inSlot.field_77994_a);
                    if (moved <= 0) continue;
                    inSlot.field_77994_a += moved;
                    stack.field_77994_a -= moved;
                    slot.func_75218_e();
                    merged = true;
                } else if (pass == 1 && inSlot == null && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(Math.min(stack.field_77994_a, limit)));
                    merged = true;
                }
            }
        }
        return merged;
    }
}

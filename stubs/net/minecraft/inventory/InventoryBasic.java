// Stand-in for Minecraft's InventoryBasic: a fixed row of slots with splitting and a stack limit of 64.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class InventoryBasic implements IInventory {
    private final String name;
    private final boolean customName;
    private final ItemStack[] stacks;

    public InventoryBasic(String name, boolean customName, int size) {
        this.name = name;
        this.customName = customName;
        this.stacks = new ItemStack[size];
    }

    @Override
    public int func_70302_i_() {
        return stacks.length;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return slot >= 0 && slot < stacks.length ? stacks[slot] : null;
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        ItemStack stack = stacks[slot];
        if (stack == null) return null;
        if (stack.field_77994_a <= amount) {
            stacks[slot] = null;
            func_70296_d();
            return stack;
        }
        ItemStack split = stack.func_77979_a(amount);
        func_70296_d();
        return split;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        ItemStack stack = stacks[slot];
        stacks[slot] = null;
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        stacks[slot] = stack;
        if (stack != null && stack.field_77994_a > func_70297_j_()) stack.field_77994_a = func_70297_j_();
        func_70296_d();
    }

    @Override
    public String func_145825_b() {
        return name;
    }

    @Override
    public boolean func_145818_k_() {
        return customName;
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * This stub does nothing here, whereas Minecraft notifies the inventory's listeners.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_70295_k_() {
    }

    @Override
    public void func_70305_f() {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return true;
    }
}

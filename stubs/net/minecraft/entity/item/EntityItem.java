// Stand-in for Minecraft's EntityItem: an item stack lying in the world.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    public int field_70292_b;
    private ItemStack stack;

    public EntityItem(World world, double x, double y, double z) {
        super(world);
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        this.stack = stack;
    }

    /**
     * With no stack set this returns null, whereas Minecraft returns a stone stack.
     */
    public ItemStack func_92059_d() {
        return stack;
    }

    public void func_92058_a(ItemStack stack) {
        this.stack = stack;
    }
}

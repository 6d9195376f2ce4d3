// Stand-in for Minecraft's ItemStack: item, size, damage and NBT tag, with copy, comparison and NBT round trip.
package net.minecraft.item;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.Objects;

import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public int field_77994_a;
    private final Item item;
    private int damage;
    private NBTTagCompound tag;

    public ItemStack(Item item) {
        this(item, 1, 0);
    }

    public ItemStack(Item item, int size, int damage) {
        this.item = item;
        this.field_77994_a = size;
        this.damage = damage;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77960_j() {
        return damage;
    }

    public void func_77964_b(int damage) {
        this.damage = damage;
    }

    public boolean func_77942_o() {
        return tag != null;
    }

    public NBTTagCompound func_77978_p() {
        return tag;
    }

    public void func_77982_d(NBTTagCompound tag) {
        this.tag = tag;
    }

    public int func_77976_d() {
        return item.func_77639_j();
    }

    public ItemStack func_77979_a(int amount) {
        ItemStack split = func_77946_l();
        split.field_77994_a = amount;
        field_77994_a -= amount;
        return split;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, field_77994_a, damage);
        if (tag != null) copy.tag = (NBTTagCompound) tag.func_74737_b();
        return copy;
    }

    public boolean func_77969_a(ItemStack other) {
        return other != null && other.item == item && other.damage == damage;
    }

    public static boolean func_77970_a(ItemStack first, ItemStack second) {
        if (first == null || second == null) return first == second;
        return Objects.equals(first.tag, second.tag);
    }

    public String func_77977_a() {
        return item.func_77667_c(this);
    }

    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        // The id is written as a modid:name string here, whereas Minecraft writes the item's
        // numeric id as a short.
        nbt.func_74778_a("id", String.valueOf(GameRegistry.findUniqueIdentifierFor(item)));
        nbt.func_74774_a("Count", (byte) field_77994_a);
        nbt.func_74768_a("Damage", damage);
        if (tag != null) nbt.func_74782_a("tag", tag.func_74737_b());
        return nbt;
    }

    public static ItemStack func_77949_a(NBTTagCompound nbt) {
        String[] id = nbt.func_74779_i("id").split(":", 2);
        Item item = id.length == 2 ? GameRegistry.findItem(id[0], id[1]) : null;
        if (item == null) return null;
        ItemStack stack = new ItemStack(item, nbt.func_74771_c("Count"), nbt.func_74762_e("Damage"));
        if (nbt.func_74764_b("tag")) stack.tag = nbt.func_74775_l("tag");
        return stack;
    }
}

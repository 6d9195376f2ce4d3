// Stand-in for Minecraft's NBTTagList: an ordered list of tags of one type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tags = new ArrayList<>();

    @Override
    public byte func_74732_a() {
        return 9;
    }

    /**
     * This stub adds a tag of any type, whereas Minecraft drops a tag whose type differs from the
     * list's type.
     */
    public void func_74742_a(NBTBase tag) {
        tags.add(tag);
    }

    public int func_74745_c() {
        return tags.size();
    }

    public NBTTagCompound func_150305_b(int index) {
        NBTBase tag = index >= 0 && index < tags.size() ? tags.get(index) : null;
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public int func_150303_d() {
        return tags.isEmpty() ? 0 : tags.get(0).func_74732_a();
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        tags.forEach(tag -> copy.tags.add(tag.func_74737_b()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagList && ((NBTTagList) other).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("[");
        tags.forEach(tag -> text.append(text.length() > 1 ? "," : "").append(tag));
        return text.append(']').toString();
    }
}

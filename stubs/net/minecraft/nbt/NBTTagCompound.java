// Stand-in for Minecraft's NBTTagCompound: named typed values; a missing key reads as 0, "" or an empty tag.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    /**
     * Keys keep insertion order here, whereas Minecraft's compound uses a HashMap, so its order is
     * not fixed.
     */
    private final Map<String, NBTBase> tags = new LinkedHashMap<>();

    @Override
    public byte func_74732_a() {
        return 10;
    }

    public void func_74782_a(String key, NBTBase tag) {
        tags.put(key, tag);
    }

    public void func_74774_a(String key, byte value) {
        tags.put(key, new NBTValue((byte) 1, value));
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, new NBTValue((byte) 3, value));
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, new NBTValue((byte) 8, value));
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    public byte func_74771_c(String key) {
        return (byte) func_74762_e(key);
    }

    public int func_74762_e(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTValue && ((NBTValue) tag).value instanceof Number ? ((Number) ((NBTValue) tag).value).intValue() : 0;
    }

    public String func_74779_i(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTValue && ((NBTValue) tag).id == 8 ? (String) ((NBTValue) tag).value : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        NBTBase tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase tag = tags.get(key);
        if (tag instanceof NBTTagList && (((NBTTagList) tag).func_74745_c() == 0 || ((NBTTagList) tag).func_150303_d() == type)) {
            return (NBTTagList) tag;
        }
        return new NBTTagList();
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.func_74737_b()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTTagCompound && ((NBTTagCompound) other).tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("{");
        tags.forEach((key, tag) -> text.append(text.length() > 1 ? "," : "").append(key).append(':').append(tag));
        return text.append('}').toString();
    }
}

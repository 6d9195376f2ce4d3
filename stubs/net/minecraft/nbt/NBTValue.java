// Stand-in for Minecraft's primitive tags (byte 1, int 3, string 8) in one class.
package net.minecraft.nbt;

import java.util.Objects;

class NBTValue extends NBTBase {
    final byte id;
    final Object value;

    NBTValue(byte id, Object value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public byte func_74732_a() {
        return id;
    }

    /**
     * The copy is this same object here, whereas Minecraft makes a new tag.
     */
    @Override
    public NBTBase func_74737_b() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NBTValue && ((NBTValue) other).id == id && ((NBTValue) other).value.equals(value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, value);
    }

    @Override
    public String toString() {
        if (id == 1) return value + "b";
        if (id == 8) return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
        return String.valueOf(value);
    }
}

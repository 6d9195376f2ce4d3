// Stand-in for Minecraft's NBTBase: a typed tag that copies itself and prints as the text JsonToNBT reads.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte func_74732_a();

    public abstract NBTBase func_74737_b();
}

/*
 * Contract for types that write their own fields into a supplied NBT compound.
 */
package ru.selmeria.greenhouses.common.data;

import net.minecraft.nbt.NBTTagCompound;

public interface TagCodec {
    void serialize(NBTTagCompound nbt);
}

// Stand-in for Minecraft's NBTException: text that JsonToNBT can't read.
package net.minecraft.nbt;

public class NBTException extends Exception {
    public NBTException(String message) {
        super(message);
    }
}

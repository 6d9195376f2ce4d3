// Stand-in for Forge's ForgeDirection: only the unknown side is named.
package net.minecraftforge.common.util;

public enum ForgeDirection {
    UNKNOWN
}

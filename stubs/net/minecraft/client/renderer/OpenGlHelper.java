// Stand-in for Minecraft's OpenGlHelper: the blend function, a no-op here.
package net.minecraft.client.renderer;

public class OpenGlHelper {
    public static void func_148821_a(int srcColor, int dstColor, int srcAlpha, int dstAlpha) {
    }
}

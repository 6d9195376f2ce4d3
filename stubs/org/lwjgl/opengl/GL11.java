// Stand-in for LWJGL's GL11: the constants and calls the mod makes; no OpenGL context exists here, so they do nothing.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_ALPHA_TEST = 0x0BC0;
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_DEPTH_TEST = 0x0B71;
    public static final int GL_LIGHTING = 0x0B50;
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_FLAT = 0x1D00;
    public static final int GL_SMOOTH = 0x1D01;
    public static final int GL_ZERO = 0;
    public static final int GL_ONE = 1;
    public static final int GL_SRC_ALPHA = 0x0302;
    public static final int GL_ONE_MINUS_SRC_ALPHA = 0x0303;

    public static void glEnable(int cap) {
    }

    public static void glDisable(int cap) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static void glShadeModel(int mode) {
    }
}

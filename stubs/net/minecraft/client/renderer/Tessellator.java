// Stand-in for Minecraft's Tessellator: takes vertices and draws nothing (no OpenGL here).
package net.minecraft.client.renderer;

public class Tessellator {
    public static final Tessellator field_78398_a = new Tessellator();

    public void func_78382_b() {
    }

    public void func_78374_a(double x, double y, double z, double u, double v) {
    }

    public void func_78377_a(double x, double y, double z) {
    }

    public void func_78369_a(float red, float green, float blue, float alpha) {
    }

    public void func_78384_a(int color, int alpha) {
    }

    public int func_78381_a() {
        return 0;
    }
}

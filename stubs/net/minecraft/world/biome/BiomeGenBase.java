// Stand-in for Minecraft's BiomeGenBase: a biome's rainfall.
package net.minecraft.world.biome;

public class BiomeGenBase {
    private final float rainfall;

    public BiomeGenBase(float rainfall) {
        this.rainfall = rainfall;
    }

    public int func_76744_g() {
        return (int) (rainfall * 65536.0F);
    }
}

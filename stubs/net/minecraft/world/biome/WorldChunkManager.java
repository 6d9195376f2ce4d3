// Stand-in for Minecraft's WorldChunkManager: the biome at a column (one biome for the whole stand-in world).
package net.minecraft.world.biome;

public class WorldChunkManager {
    public BiomeGenBase biome = new BiomeGenBase(0.8F);

    public BiomeGenBase func_76935_a(int x, int z) {
        return biome;
    }
}

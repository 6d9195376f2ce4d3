// Stand-in for Minecraft's World: blocks, metadata and tiles by position, entities, time of day, rain and sky.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.biome.WorldChunkManager;

public class World {
    public final boolean field_72995_K;
    public Random field_73012_v = new Random();
    public final List<Entity> field_72996_f = new ArrayList<>();
    public long worldTime;
    public boolean raining;
    public boolean thundering;
    private final WorldChunkManager chunkManager = new WorldChunkManager();
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final Map<List<Integer>, Integer> metas = new HashMap<>();
    private final Map<List<Integer>, TileEntity> tiles = new HashMap<>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public Block func_147439_a(int x, int y, int z) {
        return blocks.getOrDefault(Arrays.asList(x, y, z), Blocks.field_150350_a);
    }

    public int func_72805_g(int x, int y, int z) {
        return metas.getOrDefault(Arrays.asList(x, y, z), 0);
    }

    public TileEntity func_147438_o(int x, int y, int z) {
        return tiles.get(Arrays.asList(x, y, z));
    }

    // Breaks the block that stands there, then places the new one with its tile
    public boolean func_147465_d(int x, int y, int z, Block block, int meta, int flags) {
        // Always true, and flags are ignored, unlike the game, which can fail and sends updates by
        // flags.
        List<Integer> pos = Arrays.asList(x, y, z);
        Block old = func_147439_a(x, y, z);
        if (old != Blocks.field_150350_a) old.func_149749_a(this, x, y, z, old, func_72805_g(x, y, z));
        TileEntity oldTile = tiles.remove(pos);
        if (oldTile != null) oldTile.func_145843_s();
        blocks.put(pos, block);
        metas.put(pos, meta);
        if (block instanceof BlockContainer) func_147455_a(x, y, z, ((BlockContainer) block).func_149915_a(this, meta));
        return true;
    }

    public boolean func_147468_f(int x, int y, int z) {
        return func_147465_d(x, y, z, Blocks.field_150350_a, 0, 3);
    }

    public void func_147455_a(int x, int y, int z, TileEntity tile) {
        tile.func_145834_a(this);
        tile.field_145851_c = x;
        tile.field_145848_d = y;
        tile.field_145849_e = z;
        tiles.put(Arrays.asList(x, y, z), tile);
    }

    /**
     * Empty here; the game marks the block to be resent to clients.
     */
    public void func_147471_g(int x, int y, int z) {
    }

    public boolean func_72838_d(Entity entity) {
        return field_72996_f.add(entity);
    }

    public List func_72872_a(Class type, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : field_72996_f) {
            // Tests the entity's position only, not its bounding box as the game does.
            if (type.isInstance(entity) && box.contains(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v)) found.add(entity);
        }
        return found;
    }

    public boolean func_72935_r() {
        // The game judges day by sky light, not by this split of the time.
        return worldTime % 24000 < 12000;
    }

    public boolean func_72896_J() {
        return raining;
    }

    public boolean func_72911_I() {
        return thundering;
    }

    public WorldChunkManager func_72959_q() {
        return chunkManager;
    }

    public boolean func_72937_j(int x, int y, int z) {
        for (int above = y; above < 256; above++) {
            if (func_147439_a(x, above, z) != Blocks.field_150350_a) return false;
        }
        return true;
    }
}

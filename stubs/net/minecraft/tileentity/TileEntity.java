// Stand-in for Minecraft's TileEntity: world and position, NBT with its registered id, invalidation, update hooks.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.world.World;

public class TileEntity {
    private static final Map<String, Class<? extends TileEntity>> ID_TO_CLASS = new HashMap<>();
    private static final Map<Class<? extends TileEntity>, String> CLASS_TO_ID = new HashMap<>();

    public World field_145850_b;
    public int field_145851_c;
    public int field_145848_d;
    public int field_145849_e;
    private boolean invalid;

    public static void func_145826_a(Class<? extends TileEntity> tile, String id) {
        // A repeated id replaces the earlier class here, whereas Minecraft throws
        // IllegalArgumentException.
        ID_TO_CLASS.put(id, tile);
        CLASS_TO_ID.put(tile, id);
    }

    // Makes the tile that the tag's id names and loads it from the tag
    public static TileEntity func_145827_c(NBTTagCompound nbt) {
        Class<? extends TileEntity> tile = ID_TO_CLASS.get(nbt.func_74779_i("id"));
        if (tile == null) return null;
        // A tile class that can't be built throws here, whereas Minecraft logs the error and
        // returns null.
        try {
            TileEntity entity = tile.getConstructor().newInstance();
            entity.func_145839_a(nbt);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't make tile " + tile, e);
        }
    }

    public void func_145841_b(NBTTagCompound nbt) {
        String id = CLASS_TO_ID.get(getClass());
        if (id == null) throw new IllegalStateException(getClass() + " is not registered");
        nbt.func_74778_a("id", id);
        nbt.func_74768_a("x", field_145851_c);
        nbt.func_74768_a("y", field_145848_d);
        nbt.func_74768_a("z", field_145849_e);
    }

    public void func_145839_a(NBTTagCompound nbt) {
        field_145851_c = nbt.func_74762_e("x");
        field_145848_d = nbt.func_74762_e("y");
        field_145849_e = nbt.func_74762_e("z");
    }

    public Packet func_145844_m() {
        return null;
    }

    public void onDataPacket(NetworkManager networkManager, S35PacketUpdateTileEntity packet) {
    }

    public void func_145843_s() {
        invalid = true;
    }

    public boolean func_145837_r() {
        return invalid;
    }

    public void onChunkUnload() {
    }

    public void func_145845_h() {
    }

    /**
     * This stub does nothing here, whereas Minecraft marks the chunk as modified when a world is
     * set.
     */
    public void func_70296_d() {
    }

    public boolean func_145830_o() {
        return field_145850_b != null;
    }

    public World func_145831_w() {
        return field_145850_b;
    }

    public void func_145834_a(World world) {
        field_145850_b = world;
    }
}

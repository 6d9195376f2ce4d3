// Stand-in for Botania's VanillaPacketDispatcher: sends a tile's description packet to the players within 64 blocks.
package vazkii.botania.api.internal;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.Packet;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class VanillaPacketDispatcher {
    public static void dispatchTEToNearbyPlayers(TileEntity tile) {
        World world = tile.func_145831_w();
        if (world.field_72995_K) return;
        Packet packet = tile.func_145844_m();
        for (Entity entity : world.field_72996_f) {
            // Measures 3D distance to the block centre; Botania's dispatcher ignores height.
            if (entity instanceof EntityPlayer && ((EntityPlayer) entity).networkManager != null
                    && entity.func_70092_e(tile.field_145851_c + 0.5, tile.field_145848_d + 0.5, tile.field_145849_e + 0.5) < 64 * 64) {
                ((EntityPlayer) entity).networkManager.func_150725_a(packet);
            }
        }
    }
}

// Stand-in for Botania's ManaNetworkEvent: a pool joining or leaving the mana network.
package vazkii.botania.api.mana;

import net.minecraft.tileentity.TileEntity;

import vazkii.botania.common.core.handler.ManaNetworkHandler;

public class ManaNetworkEvent {
    public static void addPool(TileEntity pool) {
        ManaNetworkHandler.instance.pools.add(pool);
    }

    public static void removePool(TileEntity pool) {
        ManaNetworkHandler.instance.pools.remove(pool);
    }
}

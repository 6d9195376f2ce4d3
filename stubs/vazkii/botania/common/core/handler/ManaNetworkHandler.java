// Stand-in for Botania's ManaNetworkHandler: the pools in the mana network.
package vazkii.botania.common.core.handler;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.tileentity.TileEntity;

public class ManaNetworkHandler {
    public static final ManaNetworkHandler instance = new ManaNetworkHandler();

    public final Set<TileEntity> pools = Collections.newSetFromMap(new IdentityHashMap<>());

    public boolean isPoolIn(TileEntity pool) {
        return pools.contains(pool);
    }
}

// Stand-in for FML's ClientRegistry: binds tile entity renderers to their tile classes.
package cpw.mods.fml.client.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {
    private static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer> RENDERERS = new HashMap<>();

    /**
     * The renderer is only stored in this map; FML also puts it into the tile entity renderer
     * dispatcher.
     */
    public static void bindTileEntitySpecialRenderer(Class<? extends TileEntity> tile, TileEntitySpecialRenderer renderer) {
        RENDERERS.put(tile, renderer);
    }

    public static TileEntitySpecialRenderer getRenderer(Class<? extends TileEntity> tile) {
        return RENDERERS.get(tile);
    }
}

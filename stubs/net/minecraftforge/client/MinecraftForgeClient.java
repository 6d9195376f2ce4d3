// Stand-in for Forge's MinecraftForgeClient: the item renderer registered for each item.
package net.minecraftforge.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class MinecraftForgeClient {
    private static final Map<Item, IItemRenderer> RENDERERS = new HashMap<>();

    public static void registerItemRenderer(Item item, IItemRenderer renderer) {
        RENDERERS.put(item, renderer);
    }

    public static IItemRenderer getItemRenderer(Item item) {
        return RENDERERS.get(item);
    }
}

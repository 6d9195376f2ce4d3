// Stand-in for Minecraft's RenderManager: the renderer of each entity class.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.item.EntityItem;

public class RenderManager {
    public static final RenderManager field_78727_a = new RenderManager();

    public final Map<Class<?>, Object> field_78729_o = new HashMap<>();

    private RenderManager() {
        // Only EntityItem has a renderer in this stub, unlike Minecraft, which maps every entity
        // class.
        field_78729_o.put(EntityItem.class, new RenderItem());
    }
}

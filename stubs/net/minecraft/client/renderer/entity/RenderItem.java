// Stand-in for Minecraft's RenderItem: remembers the item entity it was asked to draw.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class RenderItem {
    public Entity rendered;

    public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTick) {
        rendered = entity;
    }
}

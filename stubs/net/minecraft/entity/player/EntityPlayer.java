// Stand-in for Minecraft's EntityPlayer: inventory, open container, connection, and FML's openGui.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.Container;
import net.minecraft.network.NetworkManager;
import net.minecraft.world.World;

public class EntityPlayer extends Entity {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71070_bA;
    public NetworkManager networkManager;

    public EntityPlayer(World world) {
        super(world);
    }

    // The server element becomes the open container, the client element the current screen
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        // Both elements open on any side here; FML opens each only on its own side.
        Object container = handler.getServerGuiElement(id, this, world, x, y, z);
        if (container instanceof Container) field_71070_bA = (Container) container;
        Object screen = handler.getClientGuiElement(id, this, world, x, y, z);
        if (screen instanceof GuiScreen) Minecraft.func_71410_x().func_147108_a((GuiScreen) screen);
    }
}

/*
 * Wires the greenhouse GUI into FML: register hands FML one ScreenService under
 * Greenhouses.INSTANCE, and openTo asks FML to open a GUI by id at a block. FML then calls back
 * the server or client method, which builds the container or the screen for the greenhouse tile
 * found there.
 */
package ru.selmeria.greenhouses.common.service;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import ru.selmeria.greenhouses.client.screen.GreenhouseScreen;
import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.container.GreenhouseContainer;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

// The mod's GUI handler: GUI 0 is the greenhouse, a container on the server and a screen on the client.
public class ScreenService implements IGuiHandler {

    public static void register() {
        // Greenhouses.INSTANCE must already be set, as ExampleHost.load does before it sends the
        // events.
        NetworkRegistry.INSTANCE.registerGuiHandler(Greenhouses.INSTANCE, new ScreenService());
    }

    public static void openTo(EntityPlayer player, int id, World world, int x, int y, int z) {
        player.openGui(Greenhouses.INSTANCE, id, world, x, y, z);
    }

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        // Any other id, or a block without a greenhouse tile, gives null, so no GUI opens.
        return id == 0 && tile instanceof GreenhousesTile ? new GreenhouseContainer(player, (GreenhousesTile) tile) : null;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity tile = world.func_147438_o(x, y, z);
        return id == 0 && tile instanceof GreenhousesTile ? new GreenhouseScreen(player, (GreenhousesTile) tile) : null;
    }
}

package ru.selmeria.greenhouses;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selmeria.greenhouses.client.screen.GreenhouseScreen;
import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.container.GreenhouseContainer;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

class GreenhouseBlockTest {
    @TempDir
    Path dir;

    @Test
    void rightClickOnServerOpensContainerAndScreen() throws Exception {
        Greenhouses mod = TestHost.boot(dir, null, null);
        World world = new World(false);
        world.func_147465_d(0, 64, 0, mod.levelContent.greenhousesBlock, 0, 3);
        EntityPlayer player = new EntityPlayer(world);

        assertTrue(mod.levelContent.greenhousesBlock.func_149727_a(world, 0, 64, 0, player, 1, 0.5F, 0.5F, 0.5F));

        assertInstanceOf(GreenhousesTile.class, world.func_147438_o(0, 64, 0));
        assertInstanceOf(GreenhouseContainer.class, player.field_71070_bA);
        assertEquals(46, player.field_71070_bA.field_75151_b.size());
        assertInstanceOf(GreenhouseScreen.class, Minecraft.func_71410_x().field_71462_r);
    }
}

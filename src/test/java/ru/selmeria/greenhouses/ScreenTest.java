/*
 * Opens the greenhouse screen through the block's right-click hook, then collects the text the
 * stub font renderer records while the screen updates and draws once. Two further tests build the
 * progress components on their own.
 */
package ru.selmeria.greenhouses;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selmeria.greenhouses.client.screen.component.progress.FluidProgressComponent;
import ru.selmeria.greenhouses.client.screen.component.progress.ProgressComponent;
import ru.selmeria.greenhouses.client.screen.component.progress.ProgressType;
import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.common.service.ModuleService;

class ScreenTest {
    @TempDir
    Path dir;

    /**
     * The entry has an UNKNOWN producer, 60 mana, a water fuel and a flower stack of two. Slot 1
     * holds efficiency_1 and the tank holds 10000 mB before one tick runs.
     */
    private List<String> draw(String type) throws Exception {
        Greenhouses mod = TestHost.boot(dir, "[{\"flower\":{\"item\":{\"modId\":\"Botania\",\"name\":\"specialFlower\"},\"amount\":2,\"tag\":\"{type:\\\"" + type + "\\\"}\"},"
                + "\"fuels\":[{\"fluid\":{\"fluid\":\"water\",\"amount\":100}}],\"mana\":60,\"manaProducer\":\"UNKNOWN\"}]", null);
        World world = new World(false);
        GreenhousesTile tile = TestHost.place(world);
        tile.func_70299_a(0, mod.flowersConfig.getValues().get(0).getFlower().func_77946_l());
        tile.func_70299_a(1, ModuleService.bakeOf(mod.levelContent.moduleItem, mod.modules.fetchBy("efficiency_1").get()));
        tile.fill(ForgeDirection.UNKNOWN, new FluidStack(FluidRegistry.WATER, 10000), true);
        tile.func_145845_h();
        // The screen read below is whatever this call left as the client's current screen.
        mod.levelContent.greenhousesBlock.func_149727_a(world, 0, 64, 0, new EntityPlayer(world), 1, 0, 0, 0);

        Minecraft client = Minecraft.func_71410_x();
        GuiScreen screen = client.field_71462_r;
        // The client and its font renderer are shared across tests, so earlier text is cleared
        // first.
        client.field_71466_p.drawn.clear();
        screen.func_73876_c();
        // The screen is drawn with the mouse at 260,50; the expected tank tooltip shows that this
        // point lies over the tank gauge.
        screen.func_73863_a(260, 50, 0);
        return client.field_71466_p.drawn;
    }

    @Test
    void screenDrawsProducedManaAndTankTooltip() throws Exception {
        assertEquals(Arrays.asList("Produces 132 mana", "10000/1000000 mB"), draw("arcanerose"));
    }

    @Test
    void gourmaryllisLeavesOutTheManaLine() throws Exception {
        // The setup is the same as above and only the flower type differs, yet the mana line drops
        // out.
        assertEquals(Arrays.asList("10000/1000000 mB"), draw("gourmaryllis"));
    }

    @Test
    void progressAboveItsMaximumIsRefused() {
        assertThrows(RuntimeException.class, () -> new ProgressComponent(1001, 1000));
    }

    @Test
    void fluidProgressGivenItsValuesShowsThemInTheTooltip() {
        FluidProgressComponent progress = new FluidProgressComponent(new FluidTank(1000), 400, 1000, ProgressType.LEFT_RIGHT);
        // The tank is empty, so the 400 in the tooltip comes from the values given, not from the
        // tank.
        progress.setProgress(progress.getValue());
        assertEquals(Arrays.asList("400/1000 mB"), progress.getTooltips());
    }
}

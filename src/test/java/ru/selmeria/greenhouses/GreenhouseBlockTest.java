/*
 * Drives the greenhouse block as a player would: right-clicking it, breaking it, shift-clicking
 * items between the player's inventory and the greenhouse container, and stepping out of reach.
 * JUnit makes a new instance for each test, so each test gets its own world and player. open
 * right-clicks the block at 0,64,0 and returns the container then open on the player.
 */
package ru.selmeria.greenhouses;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selmeria.greenhouses.client.screen.GreenhouseScreen;
import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.container.GreenhouseContainer;
import ru.selmeria.greenhouses.common.container.slot.AvailableSlot;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.common.service.ModuleService;

import vazkii.botania.common.core.handler.ManaNetworkHandler;

class GreenhouseBlockTest {
    @TempDir
    Path dir;

    World world = new World(false);
    EntityPlayer player = new EntityPlayer(world);

    /**
     * Assumes a greenhouse has already been placed at 0,64,0.
     */
    private Container open(Greenhouses mod) {
        mod.levelContent.greenhousesBlock.func_149727_a(world, 0, 64, 0, player, 1, 0.5F, 0.5F, 0.5F);
        return player.field_71070_bA;
    }

    @Test
    void rightClickOnServerOpensContainerAndScreen() throws Exception {
        Greenhouses mod = TestHost.boot(dir, null, null);
        world.func_147465_d(0, 64, 0, mod.levelContent.greenhousesBlock, 0, 3);

        assertTrue(mod.levelContent.greenhousesBlock.func_149727_a(world, 0, 64, 0, player, 1, 0.5F, 0.5F, 0.5F));

        assertInstanceOf(GreenhousesTile.class, world.func_147438_o(0, 64, 0));
        assertInstanceOf(GreenhouseContainer.class, player.field_71070_bA);
        // 46 slots: the 10 greenhouse slots, then the player's 36; the shift-clicks below use
        // index 37 for player slot 0, 38 for slot 1 and 39 for slot 2.
        assertEquals(46, player.field_71070_bA.field_75151_b.size());
        assertInstanceOf(GreenhouseScreen.class, Minecraft.func_71410_x().field_71462_r);
    }

    @Test
    void breakingDropsTheInventoryAndLeavesTheManaNetwork() throws Exception {
        Greenhouses mod = TestHost.boot(dir, "[" + TestHost.ENDOFLAME + "]", null);
        GreenhousesTile tile = TestHost.place(world);
        ItemStack flower = mod.flowersConfig.getValues().get(0).getFlower();
        tile.func_70299_a(0, flower.func_77946_l());
        tile.func_70299_a(4, new ItemStack(Items.field_151044_h, 64, 0));
        // One tick puts the tile in the mana network, so the check after breaking shows that
        // breaking takes it out again.
        tile.func_145845_h();

        world.func_147468_f(0, 64, 0);

        int coal = 0;
        // Coal is summed over all drops so the count holds however the stacks are split; every
        // other drop must pass both comparisons with the flower stack.
        for (Object entity : world.field_72996_f) {
            ItemStack dropped = ((EntityItem) entity).func_92059_d();
            if (dropped.func_77973_b() == Items.field_151044_h) coal += dropped.field_77994_a;
            else assertTrue(dropped.func_77969_a(flower) && ItemStack.func_77970_a(dropped, flower));
        }
        assertEquals(64, coal);
        assertFalse(ManaNetworkHandler.instance.isPoolIn(tile));
    }

    @Test
    void shiftClickPutsModulesOneASlotAndFuelInFuelSlots() throws Exception {
        Greenhouses mod = TestHost.boot(dir, "[" + TestHost.ENDOFLAME + "]", null);
        GreenhousesTile tile = TestHost.place(world);
        tile.func_70299_a(0, mod.flowersConfig.getValues().get(0).getFlower().func_77946_l());
        // Here the flower is in slot 0 and the tile has ticked before coal is shift-clicked; in
        // the next test coal comes before any flower and stays with the player.
        tile.func_145845_h();
        Container container = open(mod);
        ItemStack modules = ModuleService.bakeOf(mod.levelContent.moduleItem, mod.modules.fetchBy("speed_1").get());
        // Two speed_1 modules in one stack go in one per module slot, into slots 1 and 2.
        modules.field_77994_a = 2;
        player.field_71071_by.func_70299_a(0, modules);
        player.field_71071_by.func_70299_a(1, new ItemStack(Items.field_151044_h, 10, 0));

        container.func_82846_b(player, 37);
        container.func_82846_b(player, 38);

        // Module slot 1 refuses coal, and the 10 coal land in fuel slot 4 instead.
        assertFalse(container.func_75139_a(1).func_75214_a(new ItemStack(Items.field_151044_h)));
        assertEquals(1, tile.func_70301_a(1).field_77994_a);
        assertEquals(1, tile.func_70301_a(2).field_77994_a);
        assertEquals(10, tile.func_70301_a(4).field_77994_a);
        assertNull(player.field_71071_by.func_70301_a(1));

        // Shift-clicking fuel slot 4 sends all 10 coal to player inventory slot 9, not back to
        // slot 1 where they came from.
        container.func_82846_b(player, 4);
        assertNull(tile.func_70301_a(4));
        assertEquals(10, player.field_71071_by.func_70301_a(9).field_77994_a);
    }

    @Test
    void shiftClickPutsOnlyAFlowerInTheEmptyFlowerSlot() throws Exception {
        Greenhouses mod = TestHost.boot(dir, "[" + TestHost.ENDOFLAME + "]", null);
        GreenhousesTile tile = TestHost.place(world);
        Container container = open(mod);
        player.field_71071_by.func_70299_a(0, ModuleService.bakeOf(mod.levelContent.moduleItem, mod.modules.fetchBy("speed_1").get()));
        player.field_71071_by.func_70299_a(1, new ItemStack(Items.field_151044_h, 10, 0));
        player.field_71071_by.func_70299_a(2, mod.flowersConfig.getValues().get(0).getFlower().func_77946_l());

        container.func_82846_b(player, 37);
        container.func_82846_b(player, 38);
        // Clicks the module, the coal, then the flower: with no flower yet the coal stays with the
        // player, and the flower goes into the empty slot 0.
        container.func_82846_b(player, 39);

        assertNotNull(tile.func_70301_a(1));
        assertEquals(10, player.field_71071_by.func_70301_a(1).field_77994_a);
        assertSame(mod.flowersConfig.getValues().get(0), mod.fetchFlower(tile.func_70301_a(0)));
    }

    @Test
    void fuelSlotsHideForAFlowerWithoutSolidFuel() throws Exception {
        Greenhouses mod = TestHost.boot(dir, "[" + TestHost.flower("hydroangeas", TestHost.fluid("water", 100), 1, "HYDROANGEAS") + "]", null);
        GreenhousesTile tile = TestHost.place(world);
        tile.func_70299_a(0, mod.flowersConfig.getValues().get(0).getFlower().func_77946_l());
        tile.func_145845_h();
        Container container = open(mod);
        player.field_71071_by.func_70299_a(0, new ItemStack(Items.field_151044_h, 10, 0));

        // A flower whose only fuel is water hides the fuel slots: the shift-click moves nothing
        // and returns null, and slot 4 sits at AvailableSlot.HIDE_POS.
        assertNull(container.func_82846_b(player, 37));

        assertEquals(10, player.field_71071_by.func_70301_a(0).field_77994_a);
        assertEquals(AvailableSlot.HIDE_POS, container.func_75139_a(4).field_75223_e);
    }

    @Test
    void playerFurtherThanEightBlocksCantUseIt() throws Exception {
        Greenhouses mod = TestHost.boot(dir, null, null);
        TestHost.place(world);
        Container container = open(mod);
        // The player stands over the block's centre column, so only height sets the distance.
        player.field_70165_t = 0.5;
        player.field_70161_v = 0.5;

        // 72.5 is exactly 8 blocks above y 64.5, the middle of the block, and is still in reach;
        // 72.6 is 8.1 blocks up and is refused.
        player.field_70163_u = 72.5;
        assertTrue(container.func_75145_c(player));
        player.field_70163_u = 72.6;
        assertFalse(container.func_75145_c(player));
    }
}

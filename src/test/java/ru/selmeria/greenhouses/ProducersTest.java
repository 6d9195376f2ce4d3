/*
 * Boots the mod from a one-flower config, places a greenhouse tile and runs it tick by tick,
 * asserting its mana and what is left in its fuel slots or tank. Each greenhouse call rebuilds mod
 * and tile into the fields that tick, fill and firstManaAfter act on, but not the world. So time,
 * rain and blocks set on the world carry into a later greenhouse call of the same test.
 */
package ru.selmeria.greenhouses;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.common.service.ModuleService;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.internal.IInternalMethodHandler;

// Each producer: its fuel in, ticks, mana out, fuel used.
class ProducersTest {
    @TempDir
    Path dir;

    World world = new World(false);
    GreenhousesTile tile;
    Greenhouses mod;

    /**
     * Slot 0 gets the flower of the config's only entry, and slots from 1 up get one module each,
     * in the order given. No modules.json is written. The tile is returned so a test can chain a
     * fuel stack into another slot.
     */
    private GreenhousesTile greenhouse(String type, String fuels, int mana, String producer, String... modules) throws Exception {
        mod = TestHost.boot(dir, "[" + TestHost.flower(type, fuels, mana, producer) + "]", null);
        tile = TestHost.place(world);
        for (int slot = 0; slot < modules.length; slot++) {
            tile.func_70299_a(1 + slot, ModuleService.bakeOf(mod.levelContent.moduleItem, mod.modules.fetchBy(modules[slot]).get()));
        }
        tile.func_70299_a(0, mod.flowersConfig.getValues().get(0).getFlower().func_77946_l());
        return tile;
    }

    private void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) tile.func_145845_h();
    }

    // Ticks until just before the first mana, then once more
    private void firstManaAfter(int ticks, int mana) {
        // For firstManaAfter(81, 3), 80 ticks must leave mana at 0 and the 81st must bring exactly
        // 3, which pins both the delay and the amount.
        tick(ticks - 1);
        assertEquals(0, tile.getCurrentMana());
        tick(1);
        assertEquals(mana, tile.getCurrentMana());
    }

    private void fill(FluidStack fluid) {
        tile.fill(ForgeDirection.UNKNOWN, fluid, true);
    }

    @Test
    void endoflameBurnsCoalFromTheLastFuelSlot() throws Exception {
        // Two items go in slot 9; the first 3 comes on tick 81 and leaves one.
        greenhouse("endoflame", TestHost.COAL, 3, "ENDOFLAME").func_70299_a(9, new ItemStack(Items.field_151044_h, 2, 0));
        firstManaAfter(81, 3);
        assertEquals(1, tile.func_70301_a(9).field_77994_a);
    }

    @Test
    void gourmaryllisEatsFoodFromTheLastFuelSlot() throws Exception {
        // The entry has no fuels and 0 mana, yet one item must give 5 * 5 * 64 on tick 51 and be
        // used up.
        greenhouse("gourmaryllis", "", 0, "GOURMARYLLIS").func_70299_a(9, new ItemStack(Items.field_151025_P, 1, 0));
        firstManaAfter(51, 5 * 5 * 64);
        assertNull(tile.func_70301_a(9));
    }

    @Test
    void gourmaryllisEatsTheNextFoodOnceTheLastIsDigested() throws Exception {
        // After 50 ticks one of the two items is taken, and by tick 101 both have paid out, twice
        // the one-item mana.
        greenhouse("gourmaryllis", "", 0, "GOURMARYLLIS").func_70299_a(4, new ItemStack(Items.field_151025_P, 2, 0));
        tick(50);
        assertEquals(1, tile.func_70301_a(4).field_77994_a);
        tick(51);
        assertEquals(2 * 5 * 5 * 64, tile.getCurrentMana());
    }

    @Test
    void spectrolusTakesWoolOfTheNextColourFromTheLastFuelSlot() throws Exception {
        // Both items in slot 9 are gone within 20 ticks, at 10 mana each.
        greenhouse("spectrolus", "", 10, "SPECTROLUS").func_70299_a(9, new ItemStack(Item.func_150898_a(Blocks.field_150325_L), 2, 0));
        tick(20);
        assertNull(tile.func_70301_a(9));
        assertEquals(20, tile.getCurrentMana());
    }

    @Test
    void arcaneRoseDrinksWaterEachTick() throws Exception {
        // 1000 mB is ten portions of 100, all drunk in ten ticks for 2000 mana; an eleventh tick
        // on the empty tank adds none.
        greenhouse("arcanerose", TestHost.fluid("water", 100), 2, "ARCANE_ROSE");
        fill(new FluidStack(FluidRegistry.WATER, 1000));
        tick(10);
        assertEquals(2000, tile.getCurrentMana());
        assertEquals(0, tile.getFluidTank().getFluidAmount());
        tick(1);
        assertEquals(2000, tile.getCurrentMana());
    }

    @Test
    void fluidFlowersMakeNothingWithoutAPortionForEachFlower() throws Exception {
        for (String producer : new String[]{"ARCANE_ROSE", "HYDROANGEAS"}) {
            // Slot 0 holds three flowers but the tank gets only 200 mB, two portions of 100. So
            // neither producer may make mana or drink in 50 ticks, and the producer name labels
            // any failure.
            greenhouse("three", TestHost.fluid("water", 100), 2, producer).func_70301_a(0).field_77994_a = 3;
            fill(new FluidStack(FluidRegistry.WATER, 200));
            tick(50);
            assertEquals(0, tile.getCurrentMana(), producer);
            assertEquals(200, tile.getFluidTank().getFluidAmount(), producer);
        }
    }

    @Test
    void daybloomMakesManaByDay() throws Exception {
        greenhouse("daybloom", "", 10, "DAYBLOOM");
        firstManaAfter(32, 10);
    }

    @Test
    void nightshadeMakesManaByNight() throws Exception {
        greenhouse("nightshade", "", 10, "NIGHTSHADE");
        // Time 13000 is the night the test name asks for.
        world.worldTime = 13000;
        tick(32);
        assertEquals(10, tile.getCurrentMana());
    }

    @Test
    void daybloomAtNightAndNightshadeByDayNeedTheirEternalModule() throws Exception {
        // That night time stays on the world for the next greenhouse, which only adds eternal_sun.
        greenhouse("daybloom", "", 10, "DAYBLOOM");
        world.worldTime = 13000;
        tick(32);
        assertEquals(0, tile.getCurrentMana());
        greenhouse("daybloom", "", 10, "DAYBLOOM", "eternal_sun");
        tick(32);
        assertEquals(10, tile.getCurrentMana());

        world.worldTime = 0;
        greenhouse("nightshade", "", 10, "NIGHTSHADE");
        tick(32);
        assertEquals(0, tile.getCurrentMana());
        greenhouse("nightshade", "", 10, "NIGHTSHADE", "eternal_moon");
        tick(32);
        assertEquals(10, tile.getCurrentMana());
    }

    @Test
    void daybloomRestsInTheRainAndUnderARoof() throws Exception {
        greenhouse("daybloom", "", 10, "DAYBLOOM");
        // There are 32 ticks in rain, then 32 dry ticks with a block at 0,70,0, six above the tile
        // at y 64; mana must stay 0 throughout.
        world.raining = true;
        tick(32);
        world.raining = false;
        world.func_147465_d(0, 70, 0, Blocks.field_150346_d, 0, 3);
        tick(32);
        assertEquals(0, tile.getCurrentMana());
    }

    @Test
    void speedAndEfficiencyModulesChangeDelayAndMana() throws Exception {
        // Together these modules move the bare daybloom's first 10 at tick 32 to 13 at tick 35.
        greenhouse("daybloom", "", 10, "DAYBLOOM", "speed_3", "efficiency_3");
        firstManaAfter(35, 13);
    }

    @Test
    void fullPoolKeepsTheFuel() throws Exception {
        // With 1000000 mana put in first, 10 ticks must leave the 1000 mB untouched.
        greenhouse("arcanerose", TestHost.fluid("water", 100), 2, "ARCANE_ROSE").recieveMana(1000000);
        fill(new FluidStack(FluidRegistry.WATER, 1000));
        tick(10);
        assertEquals(1000, tile.getFluidTank().getFluidAmount());
    }

    @Test
    void economyModuleSkipsSomeFuel() throws Exception {
        // Over 200 ticks each tick must give the full 200 mana, 40000 in all. Meanwhile the tank
        // must lose something but less than 200 portions of 100 mB, so some ticks produce without
        // drinking.
        greenhouse("arcanerose", TestHost.fluid("water", 100), 2, "ARCANE_ROSE", "economy_1");
        fill(new FluidStack(FluidRegistry.WATER, 100000));
        tick(200);
        assertEquals(200 * 200, tile.getCurrentMana());
        assertTrue(tile.getFluidTank().getFluidAmount() > 100000 - 200 * 100, "drained every tick");
        assertTrue(tile.getFluidTank().getFluidAmount() < 100000, "never drained");
    }

    @Test
    void passiveFlowerDecays() throws Exception {
        // The static handler is swapped for one answering 10 and restored in finally, so later
        // tests see the original. With it, the flower survives 11 ticks and slot 0 is empty after
        // the 12th.
        IInternalMethodHandler botania = BotaniaAPI.internalHandler;
        BotaniaAPI.internalHandler = () -> 10;
        try {
            greenhouse("daybloom", "", 10, "DAYBLOOM");
            tick(11);
            assertNotNull(tile.func_70301_a(0));
            tick(1);
            assertNull(tile.func_70301_a(0));
        } finally {
            BotaniaAPI.internalHandler = botania;
        }
    }

    @Test
    void entropinnyumBlowsUpOneTntOfTheStack() throws Exception {
        // The first 10 comes on tick 40 and uses one of the five items.
        greenhouse("entropinnyum", TestHost.solid("tnt"), 10, "ENTROPINNYUM").func_70299_a(4, new ItemStack(Item.func_150898_a(Blocks.field_150335_W), 5, 0));
        firstManaAfter(40, 10);
        assertEquals(4, tile.func_70301_a(4).field_77994_a);
    }

    @Test
    void hydroangeasDrinksWater() throws Exception {
        // The first 5 comes on tick 44 with 700 mB left, so three portions have been drunk.
        greenhouse("hydroangeas", TestHost.fluid("water", 100), 5, "HYDROANGEAS");
        fill(new FluidStack(FluidRegistry.WATER, 1000));
        firstManaAfter(44, 5);
        assertEquals(700, tile.getFluidTank().getFluidAmount());
    }

    @Test
    void thermalilyBurnsLava() throws Exception {
        // The first 5 comes on tick 21 with 900 mB left, so one portion has been drunk.
        greenhouse("thermalily", TestHost.fluid("lava", 100), 5, "THERMALILY");
        fill(new FluidStack(FluidRegistry.LAVA, 1000));
        firstManaAfter(21, 5);
        assertEquals(900, tile.getFluidTank().getFluidAmount());
    }

    @Test
    void hellOnEarthLetsThermalilyBurnAnyFuelAndSparesLava() throws Exception {
        // Without the module, water gives this flower nothing by tick 21; with hell_on_earth the
        // same water gives 5.
        greenhouse("thermalily", TestHost.fluid("water", 100), 5, "THERMALILY");
        fill(new FluidStack(FluidRegistry.WATER, 1000));
        tick(21);
        assertEquals(0, tile.getCurrentMana());
        greenhouse("thermalily", TestHost.fluid("water", 100), 5, "THERMALILY", "hell_on_earth");
        fill(new FluidStack(FluidRegistry.WATER, 1000));
        tick(21);
        assertEquals(5, tile.getCurrentMana());

        // With the module, a lava entry makes its 5 by tick 22 and leaves all 1000 mB of lava in
        // the tank. A water entry given lava makes nothing.
        greenhouse("liquid", TestHost.fluid("lava", 100), 5, "UNIVERSAL_LIQUID", "hell_on_earth");
        fill(new FluidStack(FluidRegistry.LAVA, 1000));
        tick(22);
        assertEquals(5, tile.getCurrentMana());
        assertEquals(1000, tile.getFluidTank().getFluidAmount());

        greenhouse("liquid", TestHost.fluid("water", 100), 5, "UNIVERSAL_LIQUID", "hell_on_earth");
        fill(new FluidStack(FluidRegistry.LAVA, 1000));
        tick(22);
        assertEquals(0, tile.getCurrentMana());
    }

    @Test
    void universalTakesItsSolidFuelAtASteadyPace() throws Exception {
        greenhouse("universal", TestHost.COAL, 10, "UNIVERSAL").func_70299_a(4, new ItemStack(Items.field_151044_h, 5, 0));
        firstManaAfter(40, 10);
        assertEquals(4, tile.func_70301_a(4).field_77994_a);
    }

    @Test
    void universalBurnMakesManaWhileItsFuelBurns() throws Exception {
        // The fuel is the same as in the universal test, but the first 10 waits for tick 81.
        greenhouse("burn", TestHost.COAL, 10, "UNIVERSAL_BURN").func_70299_a(4, new ItemStack(Items.field_151044_h, 5, 0));
        firstManaAfter(81, 10);
        assertEquals(4, tile.func_70301_a(4).field_77994_a);
    }

    @Test
    void burningFlowersGetNoBurnTimeFromASecondSlotOfTheSameFuel() throws Exception {
        // Slot 4 gets five items and slot 5 five more of the same. After 900 ticks slot 4 is down
        // to three and slot 5 still holds five, so only one slot is drawn on.
        for (String producer : new String[]{"UNIVERSAL_BURN", "UNIVERSAL_ENDOFLAME"}) {
            greenhouse("burn", TestHost.COAL, 10, producer).func_70299_a(4, new ItemStack(Items.field_151044_h, 5, 0));
            tile.func_70299_a(5, new ItemStack(Items.field_151044_h, 5, 0));
            tick(900);
            assertEquals(3, tile.func_70301_a(4).field_77994_a, producer);
            assertEquals(5, tile.func_70301_a(5).field_77994_a, producer);
        }
    }

    @Test
    void universalLiquidDrinksItsFluid() throws Exception {
        // The first 5 comes on tick 22 with 800 mB left, so two portions have been drunk.
        greenhouse("liquid", TestHost.fluid("lava", 100), 5, "UNIVERSAL_LIQUID");
        fill(new FluidStack(FluidRegistry.LAVA, 1000));
        firstManaAfter(22, 5);
        assertEquals(800, tile.getFluidTank().getFluidAmount());
    }

    @Test
    void universalGourmaryllisEatsFood() throws Exception {
        // The entry has no fuels and no mana, yet one of three items gives 5 * 5 * 64 on tick 40.
        greenhouse("gourmet", "", 0, "UNIVERSAL_GOURMARYLLIS").func_70299_a(4, new ItemStack(Items.field_151025_P, 3, 0));
        firstManaAfter(40, 5 * 5 * 64);
        assertEquals(2, tile.func_70301_a(4).field_77994_a);
    }

    @Test
    void universalEndoflameBurnsAnyFurnaceFuel() throws Exception {
        // The entry lists no fuels, yet the items in slot 4 burn, with the first 10 on tick 81.
        greenhouse("flame", "", 10, "UNIVERSAL_ENDOFLAME").func_70299_a(4, new ItemStack(Items.field_151044_h, 5, 0));
        firstManaAfter(81, 10);
        assertEquals(4, tile.func_70301_a(4).field_77994_a);
    }

    @Test
    void unknownProducerMakesNothing() throws Exception {
        // With producer UNKNOWN, 100 ticks leave mana at 0 and all five items in slot 4.
        greenhouse("unknown", TestHost.COAL, 10, "UNKNOWN").func_70299_a(4, new ItemStack(Items.field_151044_h, 5, 0));
        tick(100);
        assertEquals(0, tile.getCurrentMana());
        assertEquals(5, tile.func_70301_a(4).field_77994_a);
    }
}

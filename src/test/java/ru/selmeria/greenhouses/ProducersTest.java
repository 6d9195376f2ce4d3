package ru.selmeria.greenhouses;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

// Each producer: its fuel in, ticks, mana out, fuel used.
class ProducersTest {
    @TempDir
    Path dir;

    GreenhousesTile tile;

    private GreenhousesTile greenhouse(String type, String fuels, int mana, String producer) throws Exception {
        Greenhouses mod = TestHost.boot(dir, "[" + TestHost.flower(type, fuels, mana, producer) + "]", null);
        tile = TestHost.place(new World(false));
        tile.func_70299_a(0, mod.flowersConfig.getValues().get(0).getFlower().func_77946_l());
        return tile;
    }

    private void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) tile.func_145845_h();
    }

    @Test
    void endoflameBurnsCoalFromTheLastFuelSlot() throws Exception {
        greenhouse("endoflame", TestHost.COAL, 3, "ENDOFLAME").func_70299_a(9, new ItemStack(Items.field_151044_h, 2, 0));
        tick(80);
        assertEquals(0, tile.getCurrentMana());
        tick(1);
        assertEquals(1, tile.func_70301_a(9).field_77994_a);
        assertEquals(3, tile.getCurrentMana());
    }

    @Test
    void gourmaryllisEatsFoodFromTheLastFuelSlot() throws Exception {
        greenhouse("gourmaryllis", "", 0, "GOURMARYLLIS").func_70299_a(9, new ItemStack(Items.field_151025_P, 1, 0));
        tick(50);
        assertNull(tile.func_70301_a(9));
        assertEquals(0, tile.getCurrentMana());
        tick(1);
        assertEquals(5 * 5 * 64, tile.getCurrentMana());
    }

    @Test
    void spectrolusTakesWoolOfTheNextColourFromTheLastFuelSlot() throws Exception {
        greenhouse("spectrolus", "", 10, "SPECTROLUS").func_70299_a(9, new ItemStack(Item.func_150898_a(Blocks.field_150325_L), 2, 0));
        tick(20);
        assertNull(tile.func_70301_a(9));
        assertEquals(20, tile.getCurrentMana());
    }
}

/*
 * Runs ExampleHost end to end on a config that TestHost writes with one endoflame flower, then
 * checks the returned tile and the printed lines.
 */
package ru.selmeria.greenhouses;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.example.ExampleHost;

class ExampleHostTest {
    @TempDir
    Path dir;

    @Test
    void startLoadsTheModAndTicksTheFirstFlowerToMana() throws Exception {
        TestHost.boot(dir, "[" + TestHost.ENDOFLAME + "]", null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // No module names are given; run reloads the mod from the same directory and reads the
        // config written above.
        GreenhousesTile tile = ExampleHost.run(dir.toFile(), 200, new String[0], new PrintStream(out, true));

        // Over 200 ticks one coal of the 64 placed is burnt, leaving 18 mana of the 1000000
        // capacity.
        assertEquals(18, tile.getCurrentMana());
        assertTrue(out.toString().contains("Mana: 18 / 1000000"), out.toString());
        assertTrue(out.toString().contains("Slot 4: 63 x minecraft:coal"), out.toString());
    }

    @Test
    void startStopsOnAnUnknownModule() throws Exception {
        TestHost.boot(dir, "[" + TestHost.ENDOFLAME + "]", null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        assertNull(ExampleHost.run(dir.toFile(), 10, new String[]{"speed_7"}, new PrintStream(out, true)));
        // The unknown name is the only output: run stops before building any world.
        assertEquals("Unknown module: speed_7", out.toString().trim());
    }
}

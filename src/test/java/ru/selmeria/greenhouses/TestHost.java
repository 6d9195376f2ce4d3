/*
 * Builds the JSON for the tests' flower entries and fuels, and places the greenhouse block at
 * 0,64,0.
 */
package ru.selmeria.greenhouses;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.world.World;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.example.ExampleHost;

// Writes the configs the test gives, then loads the mod from them as the example host does.
public final class TestHost {
    public static final String COAL = solid("coal");
    public static final String ENDOFLAME = flower("endoflame", COAL, 3, "ENDOFLAME");

    // A flowers.json entry: a Botania special flower of the type, its fuels, mana and producer
    public static String flower(String type, String fuels, int mana, String producer) {
        // The type goes into an escaped NBT tag string. Fuels are pasted raw between brackets, so
        // an empty string gives an empty list and comma-joined entries give several.
        return "{\"flower\":{\"item\":{\"modId\":\"Botania\",\"name\":\"specialFlower\"},\"tag\":\"{type:\\\"" + type + "\\\"}\"},"
                + "\"fuels\":[" + fuels + "],\"mana\":" + mana + ",\"manaProducer\":\"" + producer + "\"}";
    }

    public static String solid(String name) {
        // Every solid fuel gets the same burnTime of 1600.
        return "{\"solid\":{\"item\":{\"modId\":\"minecraft\",\"name\":\"" + name + "\"}},\"burnTime\":1600}";
    }

    public static String fluid(String name, int amount) {
        return "{\"fluid\":{\"fluid\":\"" + name + "\",\"amount\":" + amount + "}}";
    }

    /**
     * A null argument writes no file, so a file from an earlier boot into the same folder stays; a
     * non-null one overwrites it.
     */
    public static Greenhouses boot(Path gameDir, String flowers, String modules) throws IOException {
        Path config = Files.createDirectories(gameDir.resolve("config"));
        if (flowers != null) Files.write(config.resolve("flowers.json"), flowers.getBytes(StandardCharsets.UTF_8));
        if (modules != null) Files.write(config.resolve("modules.json"), modules.getBytes(StandardCharsets.UTF_8));
        return ExampleHost.load(gameDir.toFile());
    }

    public static GreenhousesTile place(World world) {
        // This uses Greenhouses.INSTANCE, not a returned instance, so boot must have run first.
        // The cast fails if the tile there is of another class.
        world.func_147465_d(0, 64, 0, Greenhouses.INSTANCE.levelContent.greenhousesBlock, 0, 3);
        return (GreenhousesTile) world.func_147438_o(0, 64, 0);
    }
}

package ru.selmeria.greenhouses;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.relauncher.Side;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import ru.selmeria.greenhouses.common.Greenhouses;

// Plays Forge's part for the tests: loads the mod from a config folder.
public final class TestHost {
    public static final String ENDOFLAME = "{\"flower\":{\"item\":{\"modId\":\"Botania\",\"name\":\"specialFlower\"},\"tag\":\"{type:\\\"endoflame\\\"}\"},"
            + "\"fuels\":[{\"solid\":{\"item\":{\"modId\":\"minecraft\",\"name\":\"coal\"}},\"burnTime\":1600}],\"mana\":3,\"manaProducer\":\"ENDOFLAME\"}";

    public static Greenhouses boot(Path gameDir, String flowers, String modules) throws IOException {
        Path config = Files.createDirectories(gameDir.resolve("config"));
        if (flowers != null) Files.write(config.resolve("flowers.json"), flowers.getBytes(StandardCharsets.UTF_8));
        if (modules != null) Files.write(config.resolve("modules.json"), modules.getBytes(StandardCharsets.UTF_8));
        Loader.instance().setConfigDir(config.toFile());
        Loader.instance().setActiveModId(Greenhouses.MOD_ID);
        Greenhouses mod = new Greenhouses();
        Greenhouses.INSTANCE = mod;
        mod.onPreInitialization(new FMLPreInitializationEvent());
        mod.onInitialization(new FMLInitializationEvent(Side.CLIENT));
        mod.onServerStarting(new FMLServerStartingEvent());
        return mod;
    }
}

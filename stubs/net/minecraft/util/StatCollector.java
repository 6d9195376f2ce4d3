// Stand-in for Minecraft's StatCollector: looks keys up in assets/<modid>/lang/en_US.lang on the classpath.
package net.minecraft.util;

import cpw.mods.fml.common.registry.GameRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Only the en_US files of registered mod ids are searched, not the game's loaded language.
 */
public class StatCollector {
    private static final Map<String, Properties> LANGS = new HashMap<>();

    public static String func_74838_a(String key) {
        for (String modId : GameRegistry.modIds()) {
            String value = LANGS.computeIfAbsent(modId.toLowerCase(), StatCollector::load).getProperty(key);
            if (value != null) return value;
        }
        return key;
    }

    private static Properties load(String domain) {
        Properties lang = new Properties();
        try (InputStream in = StatCollector.class.getResourceAsStream("/assets/" + domain + "/lang/en_US.lang")) {
            if (in != null) lang.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Can't read the lang file of " + domain, e);
        }
        return lang;
    }
}

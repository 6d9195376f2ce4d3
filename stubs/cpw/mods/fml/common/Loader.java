// Stand-in for FML's Loader: the config folder and the mod being loaded, both set by whoever plays the host.
package cpw.mods.fml.common;

import java.io.File;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;

import vazkii.botania.common.block.ModBlocks;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    private File configDir = new File("config");
    private String activeModId = "minecraft";

    private Loader() {
        // Minecraft and Botania are loaded before any mod that depends on them
        Blocks.field_150350_a.getClass();
        Items.field_151044_h.getClass();
        ModBlocks.spreader.getClass();
    }

    public static Loader instance() {
        return INSTANCE;
    }

    public File getConfigDir() {
        return configDir;
    }

    public void setConfigDir(File configDir) {
        this.configDir = configDir;
    }

    public String activeModId() {
        return activeModId;
    }

    public void setActiveModId(String activeModId) {
        this.activeModId = activeModId;
    }
}

/*
 * Mod entry point that loads modules and flowers from list configs and sets up content across the
 * loader's lifecycle events. Pre-init reads the module config, appends the built-in modules, hands
 * the list to ModuleService and registers level content. Init registers screens, starts GeckoLib
 * and registers renders on the client side only. Flowers are loaded only when a server starts, and
 * fetchFlower then looks up the flower entry for an item stack.
 */
package ru.selmeria.greenhouses.common;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import org.apache.logging.log4j.Logger;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.data.module.Module;
import ru.selmeria.greenhouses.common.data.module.PercentModule;
import ru.selmeria.greenhouses.common.level.LevelContent;
import ru.selmeria.greenhouses.common.service.ModuleService;
import ru.selmeria.greenhouses.common.service.ScreenService;
import ru.selmeria.greenhouses.server.gson.ListGsonConfig;

import software.bernie.geckolib3.GeckoLib;

@Mod(modid = Greenhouses.MOD_ID, name = Greenhouses.NAME, version = Greenhouses.VERSION, dependencies = Greenhouses.DEPENDS)
public class Greenhouses {

    public static final String MOD_ID  = "greenhouses";
    public static final String NAME    = "Greenhouses";
    public static final String VERSION = "1.0.0";
    /**
     * Forge dependency string: the named mod must be present, and this mod loads after it.
     */
    public static final String DEPENDS = "required-after:Botania";

    public Logger logger;

    public ModuleService modules = new ModuleService();

    public ListGsonConfig<Flower> flowersConfig = new ListGsonConfig<>("flowers", Flower.class);
    public ListGsonConfig<Module> modulesConfig = new ListGsonConfig<>("modules", Module.class);

    public LevelContent levelContent = new LevelContent();

    @Mod.Instance(MOD_ID)
    public static Greenhouses INSTANCE;
    public static CreativeTabs TAB = new CreativeTabs(MOD_ID) {
        public Item func_78016_d() {
            return Items.field_151012_L;
        }
    };


    @Mod.EventHandler
    public void onPreInitialization(FMLPreInitializationEvent event) {
        Path configDir = Loader.instance().getConfigDir().toPath();
        this.logger = event.getModLog();
        modulesConfig.register(configDir);
        // Runs after the config is registered, so the built-in modules are added to the list the
        // config now holds; the next call reads getValues() again and passes that combined list to
        // ModuleService.
        registerDefaultModules();
        modules.putAll(modulesConfig.getValues());
        levelContent.register();
    }

    @Mod.EventHandler
    public void onInitialization(FMLInitializationEvent event) {
        ScreenService.register();
        GeckoLib.initialize(event.getSide().isClient());
        // Render registration happens only when the event's side is the client.
        if(event.getSide().isClient()) levelContent.registerRenders();
    }

    @Mod.EventHandler
    public void onServerStarting(FMLServerStartingEvent event) {
        Path configDir = Loader.instance().getConfigDir().toPath();
        // Flowers are loaded here rather than in pre-init, so fetchFlower finds none until a
        // server has started.
        flowersConfig.register(configDir);
    }

    public Flower fetchFlower(ItemStack stack) {
        // A null stack, or one with a count of zero or less, matches nothing.
        if (stack == null || stack.field_77994_a <= 0) return null;
        for (Flower flower : flowersConfig.getValues()) {
            ItemStack flowerStack = flower.getFlower();
            // Both ItemStack comparisons must pass, and the first flower in config order that
            // passes both is returned.
            if (!flowerStack.func_77969_a(stack)) continue;
            if (!ItemStack.func_77970_a(flowerStack, stack)) continue;
            return flower;
        }

        return null;
    }

    private void registerDefaultFlowers() {
    }

    private void registerDefaultModules() {
        List<Module> modules = modulesConfig.getValues();

        // The values are fractions from 0.05 to 0.5 and grow with the tier number in each name.
        modules.add(new PercentModule("speed_1", 0.05, ModuleType.SPEED));
        modules.add(new PercentModule("speed_2", 0.15, ModuleType.SPEED));
        modules.add(new PercentModule("speed_3", 0.25, ModuleType.SPEED));
        modules.add(new PercentModule("efficiency_1", 0.1, ModuleType.EFFICIENCY));
        modules.add(new PercentModule("efficiency_2", 0.2, ModuleType.EFFICIENCY));
        modules.add(new PercentModule("efficiency_3", 0.3, ModuleType.EFFICIENCY));
        modules.add(new PercentModule("economy_1", 0.1, ModuleType.ECONOMY));
        modules.add(new PercentModule("economy_2", 0.3, ModuleType.ECONOMY));
        modules.add(new PercentModule("economy_3", 0.5, ModuleType.ECONOMY));

        // The shared Module constants are added after the percent modules.
        modules.add(Module.ETERNAL_MOON);
        modules.add(Module.ETERNAL_SUN);
        modules.add(Module.HELL_ON_EARTH);
    }
}

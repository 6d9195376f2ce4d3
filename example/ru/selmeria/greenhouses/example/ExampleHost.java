/*
 * main turns the command line into a game directory, a tick count and module names, and passes
 * them to run. run calls load, then works only through the mod's own objects: the block, a
 * right-click, the container slots, the tank, tile ticks and the open screen. On each problem it
 * prints why on the given stream and returns null; otherwise it returns the ticked tile, so
 * ExampleHostTest can check both the tile and the printed text. Slot numbers follow the greenhouse
 * container: 0 flower, 1 to 3 modules, 4 to 9 fuel.
 */
package ru.selmeria.greenhouses.example;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.registry.GameRegistry;
import cpw.mods.fml.relauncher.Side;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.FluidStack;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.module.Module;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.common.service.ModuleService;

// Plays Forge's part: loads the mod from GAME_DIR/config, places a greenhouse, fills it, ticks it and prints it.
public class ExampleHost {

    public static void main(String[] args) {
        // Fewer than two arguments prints the usage and stops; a TICKS value that is not a number
        // makes Integer.parseInt throw.
        if (args.length < 2) {
            System.out.println("Usage: GAME_DIR TICKS [MODULE...]");
            return;
        }
        System.setProperty("org.apache.logging.log4j.level", "WARN");
        // Arguments after the second are module names; with exactly two, copyOfRange gives an
        // empty array and the greenhouse gets no modules.
        run(new File(args[0]), Integer.parseInt(args[1]), Arrays.copyOfRange(args, 2, args.length), System.out);
    }

    // What FML does: builds the mod, sets its @Mod.Instance and sends it the load events
    public static Greenhouses load(File gameDir) {
        File configDir = new File(gameDir, "config");
        // The config directory is made first so loading can write modules.json and flowers.json
        // there when they do not exist yet, as ConfigTest shows.
        configDir.mkdirs();
        Loader.instance().setConfigDir(configDir);
        Loader.instance().setActiveModId(Greenhouses.MOD_ID);
        Greenhouses mod = new Greenhouses();
        // INSTANCE is set before any event, because ScreenService passes Greenhouses.INSTANCE both
        // when it registers the GUI handler and when it opens a GUI.
        Greenhouses.INSTANCE = mod;
        mod.onPreInitialization(new FMLPreInitializationEvent());
        mod.onInitialization(new FMLInitializationEvent(Side.CLIENT));
        mod.onServerStarting(new FMLServerStartingEvent());
        return mod;
    }

    public static GreenhousesTile run(File gameDir, int ticks, String[] moduleNames, PrintStream out) {
        Greenhouses mod = load(gameDir);
        // With no flower there is nothing to put in slot 0, so run stops before building any
        // world.
        if (mod.flowersConfig.getValues().isEmpty()) {
            out.println("No flower in " + new File(gameDir, "config/flowers.json"));
            return null;
        }
        List<Module> modules = new ArrayList<>();
        for (String name : moduleNames) {
            Optional<Module> module = mod.modules.fetchBy(name);
            if (!module.isPresent()) {
                out.println("Unknown module: " + name);
                return null;
            }
            modules.add(module.get());
        }
        // The count is checked only after every name resolves, so an unknown name is reported
        // first; three matches the module slots 1 to 3.
        if (modules.size() > 3) {
            out.println("A greenhouse takes 3 modules at most");
            return null;
        }

        World world = new World(false);
        world.func_147465_d(0, 64, 0, mod.levelContent.greenhousesBlock, 0, 3);
        GreenhousesTile tile = (GreenhousesTile) world.func_147438_o(0, 64, 0);
        EntityPlayer player = new EntityPlayer(world);
        // Puts the player close to the block so the container that the right-click opens stays
        // usable; GreenhouseBlockTest shows that reach ends at eight blocks.
        player.field_70163_u = 65;
        world.func_72838_d(player);
        mod.levelContent.greenhousesBlock.func_149727_a(world, 0, 64, 0, player, 1, 0.5F, 1, 0.5F);
        Container container = player.field_71070_bA;

        Flower flower = mod.flowersConfig.getValues().get(0);
        container.func_75139_a(0).func_75215_d(flower.getFlower().func_77946_l());
        for (int index = 0; index < modules.size(); index++) {
            container.func_75139_a(1 + index).func_75215_d(ModuleService.bakeOf(mod.levelContent.moduleItem, modules.get(index)));
        }
        int fuelSlot = 4;
        for (Flower.Fuel fuel : flower.getFuels()) {
            // Each solid fuel fills the next fuel slot with 64 items; once slot 9 is used, later
            // solid fuels are skipped, so at most six go in.
            if (fuel.getSolid() != null && fuelSlot < 10) {
                ItemStack solid = fuel.getSolid().func_77946_l();
                solid.field_77994_a = 64;
                container.func_75139_a(fuelSlot++).func_75215_d(solid);
            }
            if (fuel.getFluid() != null) {
                FluidStack fluid = fuel.getFluid().copy();
                // Each fluid fuel pours 10000 mB into the tank; the tank holds one fluid at a
                // time, so a second, different fluid is refused and fill returns 0.
                fluid.amount = 10000;
                tile.fill(ForgeDirection.UNKNOWN, fluid, true);
            }
        }

        for (int tick = 0; tick < ticks; tick++) {
            tile.func_145845_h();
            world.worldTime++;
        }

        out.println("Mana: " + tile.getCurrentMana() + " / " + tile.getManaCapacity());
        FluidStack tank = tile.getFluidTank().getFluid();
        out.println("Tank: " + (tank == null ? "empty" : tank.amount + " mB of " + tank.getFluid().getName()));
        for (int slot = 0; slot < tile.func_70302_i_(); slot++) {
            out.println("Slot " + slot + ": " + describe(tile.func_70301_a(slot)));
        }
        Minecraft client = Minecraft.func_71410_x();
        GuiScreen screen = client.field_71462_r;
        // The font's drawn list is cleared first so only the lines from this one update and draw
        // of the open greenhouse screen are printed.
        client.field_71466_p.drawn.clear();
        screen.func_73876_c();
        screen.func_73863_a(0, 0, 0);
        client.field_71466_p.drawn.forEach(line -> out.println("Screen: " + line));
        return tile;
    }

    private static String describe(ItemStack stack) {
        if (stack == null) return "empty";
        // Formats a stack as count x registry id, then @damage when damage is not zero and the NBT
        // tag when there is one, e.g. 63 x minecraft:coal.
        return stack.field_77994_a + " x " + GameRegistry.findUniqueIdentifierFor(stack.func_77973_b())
                + (stack.func_77960_j() != 0 ? "@" + stack.func_77960_j() : "") + (stack.func_77942_o() ? " " + stack.func_77978_p() : "");
    }
}

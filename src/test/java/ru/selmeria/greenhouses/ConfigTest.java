/*
 * Checks what loading the mod does with its two JSON configs. Each test boots the mod in a fresh
 * temporary directory through TestHost, passing the flowers JSON and then the modules JSON, where
 * null leaves that file out. It then inspects the parsed modules, the flowers and the registered
 * content.
 */
package ru.selmeria.greenhouses;

import static org.junit.jupiter.api.Assertions.*;

import cpw.mods.fml.common.network.NetworkRegistry;
import cpw.mods.fml.common.registry.GameRegistry;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fluids.FluidRegistry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.data.module.ConditionModule;
import ru.selmeria.greenhouses.common.data.module.PercentModule;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.common.producer.Producers;
import ru.selmeria.greenhouses.common.service.ScreenService;

import software.bernie.geckolib3.item.GeoItemBlock;

import vazkii.botania.common.block.ModBlocks;

class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void loadingWritesMissingConfigsAndRegistersContent() throws Exception {
        Greenhouses mod = TestHost.boot(dir, null, null);

        // With no files given, loading writes both configs as empty JSON arrays.
        assertEquals("[]", new String(Files.readAllBytes(dir.resolve("config/modules.json"))).trim());
        assertEquals("[]", new String(Files.readAllBytes(dir.resolve("config/flowers.json"))).trim());
        // Twelve modules exist without any config entry; ModuleItemTest lists the same twelve.
        assertEquals(12, mod.modules.fetchAll().size());
        assertSame(mod.levelContent.greenhousesBlock, GameRegistry.findBlock("greenhouses", "greenhouses"));
        assertSame(mod.levelContent.moduleItem, GameRegistry.findItem("greenhouses", "module"));
        assertInstanceOf(GeoItemBlock.class, Item.func_150898_a(mod.levelContent.greenhousesBlock));
        NBTTagCompound tileTag = new NBTTagCompound();
        tileTag.func_74778_a("id", "greenhouses:greenhouses");
        assertInstanceOf(GreenhousesTile.class, TileEntity.func_145827_c(tileTag));
        assertInstanceOf(ScreenService.class, NetworkRegistry.INSTANCE.getGuiHandler(mod));
    }

    @Test
    void removingAnUnknownModuleFails() throws Exception {
        Greenhouses mod = TestHost.boot(dir, null, null);

        // Removing a name that is not present throws, while a present one disappears from fetchBy.
        assertThrows(RuntimeException.class, () -> mod.modules.remove("speed_7"));
        mod.modules.remove("speed_1");
        assertFalse(mod.modules.fetchBy("speed_1").isPresent());
    }

    @Test
    void modulesConfigAddsChanceAndConditionModules() throws Exception {
        Greenhouses mod = TestHost.boot(dir, null, "[{\"type\":\"chance\",\"name\":\"speed_9\",\"percent\":0.9,\"moduleType\":\"SPEED\"},"
                + "{\"type\":\"condition\",\"name\":\"sunny\",\"value\":true,\"moduleType\":\"INFINITE_DAY\"}]");

        // The two config entries come on top of the twelve built in: 12 + 2 = 14.
        assertEquals(14, mod.modules.fetchAll().size());
        // Type chance reads as a PercentModule and type condition as a ConditionModule, each equal
        // to one built with the same name, value and module type.
        assertEquals(new PercentModule("speed_9", 0.9, ModuleType.SPEED), mod.modules.fetchBy("speed_9").get());
        assertEquals(new ConditionModule("sunny", true, ModuleType.INFINITE_DAY), mod.modules.fetchBy("sunny").get());
    }

    @Test
    void flowersConfigReadsItemsTagsAndFluidFuels() throws Exception {
        // A flower is an item named by mod id and name, with amount, damage and a tag written as
        // NBT text; a fluid fuel names its fluid, with an amount and a tag.
        Greenhouses mod = TestHost.boot(dir, "[{\"flower\":{\"item\":{\"modId\":\"Botania\",\"name\":\"specialFlower\"},\"amount\":2,\"damage\":1,\"tag\":\"{type:\\\"thermalily\\\"}\"},"
                + "\"fuels\":[{\"fluid\":{\"fluid\":\"lava\",\"amount\":100,\"tag\":\"{hot:1b}\"},\"burnTime\":900}],\"mana\":20,\"manaProducer\":\"THERMALILY\"}]", null);

        Flower flower = mod.flowersConfig.getValues().get(0);
        ItemStack stack = flower.getFlower();
        assertSame(Item.func_150898_a(ModBlocks.specialFlower), stack.func_77973_b());
        assertEquals(2, stack.field_77994_a);
        assertEquals(1, stack.func_77960_j());
        assertEquals("thermalily", stack.func_77978_p().func_74779_i("type"));
        assertSame(FluidRegistry.LAVA, flower.getFuels().get(0).getFluid().getFluid());
        assertEquals(100, flower.getFuels().get(0).getFluid().amount);
        assertEquals(1, flower.getFuels().get(0).getFluid().tag.func_74771_c("hot"));
        assertEquals(900, flower.getFuels().get(0).getBurnTime());
        assertEquals(20, flower.getMana());
        assertEquals(Producers.THERMALILY, flower.getManaProducer());
        // fetchFlower maps a stack equal to the configured flower back to the very same Flower
        // object.
        assertSame(flower, mod.fetchFlower(stack.func_77946_l()));
    }

    @Test
    void flowersConfigReadsKeysInAnyOrderAndLeavesOutAnUnknownFluid() throws Exception {
        // Same flower with its keys reordered; the second fuel names a fluid the registry does not
        // know.
        Greenhouses mod = TestHost.boot(dir, "[{\"flower\":{\"amount\":2,\"damage\":1,\"tag\":\"{type:\\\"thermalily\\\"}\",\"item\":{\"modId\":\"Botania\",\"name\":\"specialFlower\"}},"
                + "\"fuels\":[{\"fluid\":{\"amount\":100,\"tag\":\"{hot:1b}\",\"fluid\":\"lava\"}},{\"fluid\":{\"fluid\":\"oil\",\"amount\":5}}],\"mana\":20,\"manaProducer\":\"THERMALILY\"}]", null);

        Flower flower = mod.flowersConfig.getValues().get(0);
        assertEquals(2, flower.getFlower().field_77994_a);
        assertEquals(1, flower.getFlower().func_77960_j());
        assertEquals("thermalily", flower.getFlower().func_77978_p().func_74779_i("type"));
        assertEquals(100, flower.getFuels().get(0).getFluid().amount);
        assertEquals(1, flower.getFuels().get(0).getFluid().tag.func_74771_c("hot"));
        // The fuel with the unknown fluid stays in the list but has a null fluid.
        assertNull(flower.getFuels().get(1).getFluid());
    }

    @Test
    void flowersAreToldApartByDamageAndTag() throws Exception {
        Greenhouses mod = TestHost.boot(dir, "[" + TestHost.flower("daybloom", "", 1, "DAYBLOOM") + "," + TestHost.flower("nightshade", "", 2, "NIGHTSHADE")
                + ",{\"flower\":{\"item\":{\"modId\":\"Botania\",\"name\":\"specialFlower\"},\"damage\":3},\"fuels\":[],\"mana\":3,\"manaProducer\":\"UNIVERSAL\"}]", null);
        ItemStack nightshade = mod.flowersConfig.getValues().get(1).getFlower().func_77946_l();
        ItemStack plain = new ItemStack(Item.func_150898_a(ModBlocks.specialFlower), 5, 3);

        // Stack size takes no part in matching: the plain stack holds 5 and still finds the damage
        // 3 entry, whose mana is 3.
        assertEquals(2, mod.fetchFlower(nightshade).getMana());
        assertEquals(3, mod.fetchFlower(plain).getMana());
        // Damage 4 matches no entry, so fetchFlower returns null.
        plain.func_77964_b(4);
        assertNull(mod.fetchFlower(plain));
        // With damage 3 the nightshade stack no longer matches its own entry, and the damage 3
        // entry does not take it either, so more than damage has to match.
        nightshade.func_77964_b(3);
        assertNull(mod.fetchFlower(nightshade));
    }

    @Test
    void badTagIsLeftOutAndUnknownItemReadsAsAir() throws Exception {
        // The tag text is cut off, and the solid fuel names an item that does not exist.
        Greenhouses mod = TestHost.boot(dir, "[{\"flower\":{\"item\":{\"modId\":\"Botania\",\"name\":\"specialFlower\"},\"tag\":\"{type:\"},"
                + "\"fuels\":[{\"solid\":{\"item\":{\"modId\":\"minecraft\",\"name\":\"no_such_item\"}}}],\"mana\":1,\"manaProducer\":\"UNIVERSAL\"}]", null);
        Flower flower = mod.flowersConfig.getValues().get(0);

        assertSame(Item.func_150898_a(ModBlocks.specialFlower), flower.getFlower().func_77973_b());
        // The unreadable tag is dropped, leaving the flower stack without NBT, and the load still
        // succeeds.
        assertFalse(flower.getFlower().func_77942_o());
        // The unknown item reads as the item of Blocks.field_150350_a (air by the test's name),
        // and the fuel entry is kept.
        assertSame(Item.func_150898_a(Blocks.field_150350_a), flower.getFuels().get(0).getSolid().func_77973_b());
    }
}

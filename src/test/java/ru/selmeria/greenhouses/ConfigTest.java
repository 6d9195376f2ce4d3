package ru.selmeria.greenhouses;

import static org.junit.jupiter.api.Assertions.*;

import cpw.mods.fml.common.registry.GameRegistry;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.FluidRegistry;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.data.module.ConditionModule;
import ru.selmeria.greenhouses.common.data.module.PercentModule;
import ru.selmeria.greenhouses.common.producer.Producers;

import vazkii.botania.common.block.ModBlocks;

class ConfigTest {
    @TempDir
    Path dir;

    @Test
    void loadingWritesMissingConfigsAndRegistersContent() throws Exception {
        Greenhouses mod = TestHost.boot(dir, null, null);

        assertEquals("[]", new String(Files.readAllBytes(dir.resolve("config/modules.json"))).trim());
        assertEquals("[]", new String(Files.readAllBytes(dir.resolve("config/flowers.json"))).trim());
        assertEquals(12, mod.modules.fetchAll().size());
        assertSame(mod.levelContent.greenhousesBlock, GameRegistry.findBlock("greenhouses", "greenhouses"));
        assertSame(mod.levelContent.moduleItem, GameRegistry.findItem("greenhouses", "module"));
    }

    @Test
    void modulesConfigAddsChanceAndConditionModules() throws Exception {
        Greenhouses mod = TestHost.boot(dir, null, "[{\"type\":\"chance\",\"name\":\"speed_9\",\"percent\":0.9,\"moduleType\":\"SPEED\"},"
                + "{\"type\":\"condition\",\"name\":\"sunny\",\"value\":true,\"moduleType\":\"INFINITE_DAY\"}]");

        assertEquals(14, mod.modules.fetchAll().size());
        assertEquals(new PercentModule("speed_9", 0.9, ModuleType.SPEED), mod.modules.fetchBy("speed_9").get());
        assertEquals(new ConditionModule("sunny", true, ModuleType.INFINITE_DAY), mod.modules.fetchBy("sunny").get());
    }

    @Test
    void flowersConfigReadsItemsTagsAndFluidFuels() throws Exception {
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
        assertSame(flower, mod.fetchFlower(stack.func_77946_l()));
    }
}

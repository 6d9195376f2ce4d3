/*
 * Checks that the module item offers one stack per module, twelve in all, and that each stack is
 * named, translated and drawn from its own texture.
 */
package ru.selmeria.greenhouses;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.level.item.ModuleItem;

class ModuleItemTest {
    @TempDir
    Path dir;

    @Test
    void eachModuleIsListedNamedAndDrawnWithItsOwnArt() throws Exception {
        Greenhouses mod = TestHost.boot(dir, null, null);
        ModuleItem item = mod.levelContent.moduleItem;
        List<ItemStack> stacks = new ArrayList<>();
        item.func_150895_a(item, Greenhouses.TAB, stacks);
        // Icons are registered with a TextureMap before the loop reads each stack's icon name.
        item.func_94581_a(new TextureMap());

        assertEquals(12, stacks.size());
        for (ItemStack stack : stacks) {
            // Each stack identifies its module by the Name string in its NBT, and the expected
            // names are built from it.
            String name = stack.func_77978_p().func_74779_i("Name");
            assertEquals("item.module_" + name, item.func_77667_c(stack));
            // An untranslated key comes back unchanged, so a different result proves the key has a
            // translation.
            assertNotEquals(item.func_77667_c(stack) + ".name", StatCollector.func_74838_a(item.func_77667_c(stack) + ".name"));
            assertEquals("greenhouses:module_" + name, item.func_77650_f(stack).func_94215_i());
            assertNotNull(getClass().getResource("/assets/greenhouses/textures/items/module_" + name + ".png"), name);
        }
    }
}

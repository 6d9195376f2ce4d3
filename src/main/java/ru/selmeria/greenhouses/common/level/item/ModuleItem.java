/*
 * A single item type stands for every module, and each stack is told apart by the module that
 * ModuleService reads from it. That module's name sets the stack's unlocalized name and its icon.
 * The creative list holds one stack per module in the registry. Stacks with no module, or with no
 * matching icon, fall back to the base item behaviour.
 */
package ru.selmeria.greenhouses.common.level.item;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IIcon;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.data.module.Module;
import ru.selmeria.greenhouses.common.service.ModuleService;

public class ModuleItem extends Item {
    public ModuleItem() {
        this.func_77637_a(Greenhouses.TAB);
    }

    @SideOnly(Side.CLIENT)
    private Map<String, IIcon> icons;

    @Override
    public String func_77667_c(ItemStack stack) {
        String moduleName = ModuleService.takeOf(stack).map(Module::getName).orElse("");
        String unlocalized = super.func_77667_c(stack);

        // An empty name means the stack has no module, so the plain name is kept; for module
        // "eternal_sun" the result is the base name plus "_eternal_sun".
        return moduleName.isEmpty() ? unlocalized : unlocalized + "_" + moduleName;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_150895_a(Item item, CreativeTabs tab, List items) {
        for (final Module module : Greenhouses.INSTANCE.modules.fetchAll()) {
            items.add(ModuleService.bakeOf(this, module));
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon func_77650_f(ItemStack stack) {
        String moduleName = ModuleService.takeOf(stack).map(Module::getName).orElse("");

        if (moduleName.isEmpty())
            return super.func_77650_f(stack);

        IIcon icon = this.icons.get(moduleName);
        return icon == null ? super.func_77650_f(stack) : icon;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public IIcon getIcon(ItemStack stack, int renderPass, EntityPlayer player, ItemStack usingItem, int useRemaining) {
        // Same lookup and fallback as the method above, applied to this render-pass variant.
        String moduleName = ModuleService.takeOf(stack).map(Module::getName).orElse("");

        if (moduleName.isEmpty())
            return super.getIcon(stack, renderPass, player, usingItem, useRemaining);

        IIcon icon = this.icons.get(moduleName);
        return icon == null ? super.getIcon(stack, renderPass, player, usingItem, useRemaining) : icon;
    }

    @SideOnly(Side.CLIENT)
    public void func_94581_a(IIconRegister register) {
        // The map is rebuilt on each icon registration, with one texture per module named
        // "greenhouses:module_" plus the module name.
        this.icons = new HashMap<>();
        for (Module m : Greenhouses.INSTANCE.modules.fetchAll())
            this.icons.put(m.getName(), register.func_94245_a("greenhouses:module_" + m.getName()));
    }
}

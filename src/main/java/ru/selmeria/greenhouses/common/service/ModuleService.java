/*
 * Keeps a name-keyed registry of modules and links them to item stacks through a name string in
 * the stack's tag. A later registration under an existing name replaces the earlier module. bakeOf
 * writes only the module's name. takeOf resolves that name against the registry held by
 * Greenhouses.INSTANCE, so a stack maps back only to modules registered there.
 */
package ru.selmeria.greenhouses.common.service;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.data.module.Module;

public class ModuleService {
    
    public static final String NAME_TAG = "Name";

    private final Map<String, Module> modules = Maps.newHashMap();

    public void registerModule(Module module) {
        modules.put(module.getName(), module);
    }

    public <T extends Module> Optional<T> fetchBy(String name) {
        Module module = modules.get(name);
        try {
            return Optional.ofNullable((T) module);
        } catch (ClassCastException e) {
            Greenhouses.INSTANCE.logger.error("Ошибка преобразования типа класса!", e);
            return Optional.empty();
        }
    }
    
    public void putAll(List<Module> collection) {
        collection.forEach(this::registerModule);
    }

    public List<Module> fetchAll() {
        // Returns a new list, so changes to it leave the registry unchanged; the modules in it are
        // the registered objects.
        return new ArrayList<>(modules.values());
    }

    public void remove(String name) {
        if (!modules.containsKey(name)) {
            // Unknown names throw instead of being ignored, so callers must check first or expect
            // the exception.
            throw new RuntimeException("Модуль \"" + name + "\" не найден!");
        }
        modules.remove(name);
    }
    
    public void clear() {
        modules.clear();
    }

    public static ItemStack bakeOf(Item item, Module module) {
        ItemStack stack = new ItemStack(item);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74778_a(NAME_TAG, module.getName());
        stack.func_77982_d(tag);
        return stack;
    }

    public static Optional<Module> takeOf(ItemStack stack) {
        if (!stack.func_77942_o()) {
            return Optional.empty();
        }
        String moduleName = stack.func_77978_p().func_74779_i(NAME_TAG);
        return Greenhouses.INSTANCE.modules.fetchBy(moduleName);
    }
    
}

/*
 * Shared contract for greenhouse modules, which expose a name and a type, plus three preset
 * condition modules, each set to true and tied to its own type.
 */
package ru.selmeria.greenhouses.common.data.module;

import ru.selmeria.greenhouses.common.data.ModuleType;

public interface Module {
    ConditionModule ETERNAL_SUN = new ConditionModule("eternal_sun", true, ModuleType.INFINITE_DAY);
    ConditionModule ETERNAL_MOON = new ConditionModule("eternal_moon", true, ModuleType.INFINITE_NIGHT);
    ConditionModule HELL_ON_EARTH = new ConditionModule("hell_on_earth", true, ModuleType.INFINITE_LAVA);

    String getName();

    ModuleType getModuleType();
}

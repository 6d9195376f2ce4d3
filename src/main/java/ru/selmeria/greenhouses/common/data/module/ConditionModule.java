/*
 * A module that holds a fixed true/false value along with its name and type; Lombok's @Data
 * generates getters, equals, hashCode and toString over all three final fields.
 */
package ru.selmeria.greenhouses.common.data.module;

import lombok.Data;

import ru.selmeria.greenhouses.common.data.ModuleType;

@Data
public class ConditionModule implements Module {
    private final String name;
    private final boolean value;
    private final ModuleType moduleType;

    public ConditionModule(String name, boolean value, ModuleType moduleType) {
        this.name = name;
        this.value = value;
        this.moduleType = moduleType;
    }
}

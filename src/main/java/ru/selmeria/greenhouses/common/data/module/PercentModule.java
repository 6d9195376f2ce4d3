/*
 * A module that holds a fraction along with its name and type; Lombok generates the other
 * accessors, while the getter below adjusts the stored value before returning it.
 */
package ru.selmeria.greenhouses.common.data.module;

import lombok.Data;

import net.minecraft.util.MathHelper;

import ru.selmeria.greenhouses.common.data.ModuleType;

@Data
public class PercentModule implements Module {
    private final String name;
    private final double percent;
    private final ModuleType moduleType;

    /**
     * Values above 1 are clamped to 1, so 1.5 gives 1.0; any other value is returned as its
     * absolute value, so -0.3 gives 0.3.
     */
    public double getPercent() {
        return percent > 1 ? MathHelper.func_151237_a(percent, 0, 1) : Math.abs(percent);
    }

    public PercentModule(String name, double percent, ModuleType moduleType) {
        this.name = name;
        this.percent = percent;
        this.moduleType = moduleType;
    }
}

/*
 * Reuses Daybloom's timing and passive decay but generates at night. An INFINITE_NIGHT module
 * forces it on; otherwise Daybloom's check must fail and func_72935_r must be false.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import java.util.Optional;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.data.module.Module;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class NightshadeManaGen extends DaybloomManaGen {

    public NightshadeManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public boolean canGeneratePassively(GreenhousesTile tile) {
        Optional<Module> module = findModuleBy(tile, ModuleType.INFINITE_NIGHT);
        if (module.isPresent()) {
            return true;
        }
        // Daybloom's check returns true when an INFINITE_DAY module is present, so that module
        // blocks generation here unless INFINITE_NIGHT is also present.
        return !super.canGeneratePassively(tile) && !tile.func_145831_w().func_72935_r();
    }
}

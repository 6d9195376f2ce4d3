/*
 * Generates mana passively while the daylight checks hold or an INFINITE_DAY module is in slots
 * 1–3, using ManaGen's timed payout. It counts as passive, so base decay applies unless isPrime
 * returns true.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import java.util.Optional;

import net.minecraft.util.MathHelper;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.data.module.Module;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class DaybloomManaGen extends ManaGen {

    public DaybloomManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public boolean canGeneratePassively(GreenhousesTile tile) {
        Optional<Module> module = findModuleBy(tile, ModuleType.INFINITE_DAY);
        if (module.isPresent()) {
            return true;
        }

        // `rain` needs a positive func_76744_g value at the tile's column plus func_72896_J or
        // func_72911_I. Generation also needs func_72935_r and func_72937_j one step up on
        // field_145848_d.
        boolean rain = tile.func_145831_w().func_72959_q().func_76935_a(tile.field_145851_c, tile.field_145849_e).func_76744_g() > 0 && (tile.func_145831_w().func_72896_J() || tile.func_145831_w().func_72911_I());
        return tile.func_145831_w().func_72935_r() && !rain && tile.func_145831_w().func_72937_j(tile.field_145851_c, tile.field_145848_d + 1, tile.field_145849_e);
    }

    @Override
    public int getDelayBetweenGen(GreenhousesTile tile) {
        int delay = isPrime() ? 10 : 12;
        // ManaGen adds 20 to this, so with no SPEED module the period is 32 ticks (30 when prime).
        // A SPEED sum of 0.5 turns 12 into 18.
        return MathHelper.func_76128_c(delay + delay * calculatePercent(tile, ModuleType.SPEED));
    }

    @Override
    public boolean isPassive() {
        return !isPrime();
    }

    public boolean isPrime() {
        return false;
    }
}

/*
 * Sets the inherited generator to run on lava, taken from the tank or from an infinite-lava
 * module, with timings scaled by the speed module percentage.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import java.util.Optional;

import net.minecraft.util.MathHelper;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.data.module.Module;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class ThermalilyManaGen extends HydroangeasManaGen {

    public ThermalilyManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public boolean isValidMaterial(GreenhousesTile tile) {
        // A present INFINITE_LAVA module accepts the flower without looking at the tank.
        Optional<Module> module = findModuleBy(tile, ModuleType.INFINITE_LAVA);
        if(module.isPresent()) {
            return true;
        }

        Fluid fluid = tile.getFluidTank().getFluid().getFluid();
        return fluid == FluidRegistry.LAVA;
    }

    @Override
    public int getDelayBetweenGen(GreenhousesTile tile) {
        return MathHelper.func_76128_c(1.0D + 1.0D * this.calculatePercent(tile, ModuleType.SPEED));
    }

    @Override
    public int getBurnTime() {
        return 900;
    }

    @Override
    public int getDelay(GreenhousesTile tile) {
        // With calculatePercent returning 0.25, this is MathHelper.func_76128_c of 6000 + 1500 =
        // 7500.0, and getDelayBetweenGen gets 1.25.
        return MathHelper.func_76128_c(6000 + 6000 * this.calculatePercent(tile, ModuleType.SPEED));
    }
}

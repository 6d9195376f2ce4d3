/*
 * Drains fluid fuel from the tile's tank into short burns, during which ManaGen pays passive mana
 * every 21 updates when `rain` holds and every 22 otherwise. burnTime counts down per update; at
 * 0, delay is set from getDelay, and a new burn adds time only if delay is also 0. getDelay and
 * getBurnTime are override points that return 0 and 20 here.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class HydroangeasManaGen extends ManaGen {

    private int burnTime;
    private int delay;

    public HydroangeasManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public void onUpdate(GreenhousesTile tile, int amount) {
        super.onUpdate(tile, amount);

        if (delay > 0)
            delay--;

        if (burnTime == 0) {
            FluidTank tank = tile.getFluidTank();
            FluidStack fluid = getFuel(tank.getFluid());
            // The null check on the tank fluid comes first because isValidMaterial reads the fluid
            // without checking it. The tank must hold water that matches a flower fuel, at least
            // fuel.amount * amount of it.
            if (tank.getFluid() == null || !isValidMaterial(tile) || tank.getFluidAmount() <= 0 || fluid == null
                    || tank.getFluidAmount() < fluid.amount * amount)
                burnTime = 0;
            else {
                if(canUseFuel(tile)) {
                    if(amount > 1)
                        tile.drain(ForgeDirection.UNKNOWN, fluid.amount * amount, true);
                    else
                        tile.drain(ForgeDirection.UNKNOWN, fluid, true);
                }
                // If delay is still running, fuel has already been drained above, but no burn time
                // is added and delay is set again from getDelay.
                if (delay == 0)
                    burnTime += getBurnTime();
                else
                    delay = getDelay(tile);
                sync(tile);
            }

        } else {
            // With the defaults, a fuel of 100 and amount 1 drains 100 for 20 burning updates.
            // delay becomes 0 at the end, so the next update refuels.
            burnTime--;
            if (burnTime == 0) {
                delay = getDelay(tile);
                sync(tile);
            }
        }
    }

    public static final String BURN_TIME_TAG = "BurnTime";
    public static final String DELAY_TAG = "Delay";

    @Override
    public void writeNbt(NBTTagCompound tag) {
        super.writeNbt(tag);
        tag.func_74768_a(BURN_TIME_TAG, burnTime);
        tag.func_74768_a(DELAY_TAG, delay);
    }

    @Override
    public void readNbt(NBTTagCompound tag) {
        super.readNbt(tag);
        burnTime = tag.func_74762_e(BURN_TIME_TAG);
        delay = tag.func_74762_e(DELAY_TAG);
    }

    public boolean isValidMaterial(GreenhousesTile tile) {
        Fluid fluid = tile.getFluidTank().getFluid().getFluid();
        return fluid == FluidRegistry.WATER;
    }

    @Override
    public boolean canGeneratePassively(GreenhousesTile tile) {
        return burnTime > 0;
    }

    @Override
    public int getDelayBetweenGen(GreenhousesTile tile) {
        boolean rain = tile.func_145831_w().func_72959_q().func_76935_a(tile.field_145851_c, tile.field_145849_e).func_76744_g() > 0 && (tile.func_145831_w().func_72896_J() || tile.func_145831_w().func_72911_I());
        return rain ? 1 : 2;
    }

    public int getDelay(GreenhousesTile tile) {
        return 0;
    }

    public int getBurnTime() {
        return 20;
    }

    /**
     * Returns the first non-null flower fuel fluid that the tank stack contains per containsFluid.
     * Its amount is the cost of one burn.
     */
    private FluidStack getFuel(FluidStack fluid) {
        // пустой бак
        if (fluid == null) {
            return null;
        }
        for (Flower.Fuel fuel : flower.getFuels()) {
            if (fuel != null && fuel.getFluid() != null && fluid.containsFluid(fuel.getFluid())) {
                return fuel.getFluid();
            }
        }
        return null;
    }
}

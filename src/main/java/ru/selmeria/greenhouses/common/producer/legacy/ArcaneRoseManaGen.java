/*
 * Turns fluid from the tile's tank into mana on every update, after the base ManaGen cycle has
 * run.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.FluidStack;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class ArcaneRoseManaGen extends ManaGen {

    public ArcaneRoseManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public void onUpdate(GreenhousesTile tile, int amount) {
        super.onUpdate(tile, amount);

        FluidStack fluid = tile.getFluidTank().getFluid();

        if (fluid == null) {
            return;
        }

        FluidStack fuel = getFuel(fluid);
        // Needs fuel.amount * amount in the tank. With a fuel amount of 10, amount 2 and flower
        // mana 5, it drains 20 when canUseFuel allows and receives 5 * 10 * 2 = 100 mana either
        // way.
        if (fuel != null && fuel.amount > 0 && fluid.amount >= fuel.amount * amount) {
            if(canUseFuel(tile)) {
                if(amount > 1)
                    tile.drain(ForgeDirection.UNKNOWN, fuel.amount * amount, true);
                else
                    tile.drain(ForgeDirection.UNKNOWN, fuel, true);
            }
            tile.recieveMana(getManaGen(tile) * fuel.amount * amount);
            return;
        }
    }

    /**
     * Returns the fluid of the first non-null flower fuel that the tank stack contains per
     * containsFluid. Its amount is the per-unit cost.
     */
    private FluidStack getFuel(FluidStack fluid) {
        for (Flower.Fuel fuel : flower.getFuels()) {
            if (fuel != null && fuel.getFluid() != null && fluid.containsFluid(fuel.getFluid())) {
                return fuel.getFluid();
            }
        }
        return null;
    }
}

// Stand-in for Forge's FluidTankInfo: what a tank holds and how much it can.
package net.minecraftforge.fluids;

public class FluidTankInfo {
    public final FluidStack fluid;
    public final int capacity;

    public FluidTankInfo(FluidTank tank) {
        this.fluid = tank.getFluid() == null ? null : tank.getFluid().copy();
        this.capacity = tank.getCapacity();
    }
}

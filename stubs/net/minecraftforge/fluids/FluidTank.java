// Stand-in for Forge's FluidTank: one fluid up to a capacity, filled, drained and saved to NBT.
package net.minecraftforge.fluids;

import net.minecraft.nbt.NBTTagCompound;

public class FluidTank {
    private final int capacity;
    private FluidStack fluid;

    public FluidTank(int capacity) {
        this.capacity = capacity;
    }

    public FluidStack getFluid() {
        return fluid;
    }

    public int getFluidAmount() {
        return fluid == null ? 0 : fluid.amount;
    }

    public int getCapacity() {
        return capacity;
    }

    public int fill(FluidStack resource, boolean doFill) {
        if (resource == null || resource.amount <= 0 || (fluid != null && !fluid.isFluidEqual(resource))) return 0;
        int filled = Math.min(capacity - getFluidAmount(), resource.amount);
        if (doFill && filled > 0) {
            if (fluid == null) {
                fluid = resource.copy();
                fluid.amount = 0;
            }
            fluid.amount += filled;
        }
        return filled;
    }

    public FluidStack drain(int maxDrain, boolean doDrain) {
        // A drain of zero or less gives null here; Forge's tank returns a stack of that size.
        if (fluid == null || maxDrain <= 0) return null;
        FluidStack drained = fluid.copy();
        drained.amount = Math.min(maxDrain, fluid.amount);
        if (doDrain) {
            fluid.amount -= drained.amount;
            if (fluid.amount <= 0) fluid = null;
        }
        return drained;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        // An empty tank writes nothing here, where Forge writes an Empty key.
        if (fluid != null) fluid.writeToNBT(nbt);
        return nbt;
    }

    public FluidTank readFromNBT(NBTTagCompound nbt) {
        fluid = FluidStack.loadFluidStackFromNBT(nbt);
        return this;
    }

    public FluidTankInfo getInfo() {
        return new FluidTankInfo(this);
    }
}

// Stand-in for Forge's FluidStack: a fluid, an amount in mB and an NBT tag.
package net.minecraftforge.fluids;

import java.util.Objects;

import net.minecraft.nbt.NBTTagCompound;

public class FluidStack {
    public final Fluid fluid;
    public int amount;
    public NBTTagCompound tag;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getFluid() {
        return fluid;
    }

    public FluidStack copy() {
        FluidStack copy = new FluidStack(fluid, amount);
        if (tag != null) copy.tag = (NBTTagCompound) tag.func_74737_b();
        return copy;
    }

    public boolean isFluidEqual(FluidStack other) {
        return other != null && other.fluid == fluid && Objects.equals(other.tag, tag);
    }

    // This stack holds the other: the same fluid and tag, and at least its amount
    public boolean containsFluid(FluidStack other) {
        return isFluidEqual(other) && amount >= other.amount;
    }

    public NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        nbt.func_74778_a("FluidName", FluidRegistry.getFluidName(fluid));
        nbt.func_74768_a("Amount", amount);
        if (tag != null) nbt.func_74782_a("Tag", tag);
        return nbt;
    }

    public static FluidStack loadFluidStackFromNBT(NBTTagCompound nbt) {
        // A null tag throws here, where Forge returns null.
        Fluid fluid = FluidRegistry.getFluid(nbt.func_74779_i("FluidName"));
        if (fluid == null) return null;
        FluidStack stack = new FluidStack(fluid, nbt.func_74762_e("Amount"));
        if (nbt.func_74764_b("Tag")) stack.tag = nbt.func_74775_l("Tag");
        return stack;
    }
}

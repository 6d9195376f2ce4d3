/*
 * Describes a flower: its item, the fuels it can burn, a mana figure and the producer that turns
 * it into a generator. It round-trips through NBT via serialize and the compound-reading
 * constructors. Lombok supplies the all-field constructors and accessors, and the fetchBy methods
 * look up the fuel matching a given item or fluid.
 */
package ru.selmeria.greenhouses.common.data;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import lombok.AllArgsConstructor;
import lombok.Data;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fluids.FluidStack;

import ru.selmeria.greenhouses.common.producer.Producers;
import ru.selmeria.greenhouses.common.producer.legacy.ManaGen;

@Data
@AllArgsConstructor
public class Flower implements TagCodec {

    private final ItemStack flower;
    private final List<Fuel> fuels;
    private final int mana;
    private final Producers manaProducer;

    public static final String FLOWER_TAG = "Flower";
    public static final String FUELS_TAG  = "Fuels";
    public static final String MANA_TAG   = "ManaConsume";

    public Flower(NBTTagCompound nbt) {
        flower = ItemStack.func_77949_a(nbt.func_74775_l(FLOWER_TAG));
        // Type 10 selects compound entries, one per fuel.
        NBTTagList fuelsList = nbt.func_150295_c(FUELS_TAG, 10);
        fuels = IntStream.range(0, fuelsList.func_74745_c())
                .mapToObj(index -> new Fuel(fuelsList.func_150305_b(index)))
                .collect(Collectors.toCollection(Lists::newArrayList));
        mana = nbt.func_74762_e(MANA_TAG);
        // The producer is not stored, so a flower read from NBT always gets UNKNOWN, and
        // useProducer then delegates to that.
        manaProducer = Producers.UNKNOWN;
    }

    @Override
    public void serialize(NBTTagCompound nbt) {
        // Without a flower item nothing is written, leaving the compound untouched.
        if (flower == null) {
            return;
        }
        nbt.func_74782_a(FLOWER_TAG, flower.func_77955_b(new NBTTagCompound()));
        NBTTagList fuelsList = new NBTTagList();
        for (Fuel fuel: fuels) {
            NBTTagCompound fuelTag = new NBTTagCompound();
            fuel.serialize(fuelTag);
            fuelsList.func_74742_a(fuelTag);
        }
        nbt.func_74782_a(FUELS_TAG, fuelsList);
        nbt.func_74768_a(MANA_TAG, mana);
    }

    public ManaGen useProducer() {
        return manaProducer.useFlower(this);
    }

    public boolean hasFuels() {
        return !fuels.isEmpty();
    }

    /**
     * Solid and fluid checks look at each fuel separately, so a flower can report both.
     */
    public boolean hasSolid() {
        return fuels.stream().anyMatch((fuel) -> fuel.solid != null);
    }

    public boolean hasFluid() {
        return fuels.stream().anyMatch((fuel) -> fuel.fluid != null);
    }

    public Optional<Fuel> fetchBy(ItemStack solid) {
        // Returns the first fuel in list order whose solid matches; fuels with only a fluid are
        // skipped.
        return fuels.stream().filter((fuel) -> fuel.solid != null && fuel.solid.func_77969_a(solid)).findFirst();
    }

    public Optional<Fuel> fetchBy(FluidStack fluid) {
        return fuels.stream().filter((fuel) -> fuel.fluid != null && fuel.fluid.isFluidEqual(fluid)).findFirst();
    }

    @Data
    @AllArgsConstructor
    public static class Fuel implements TagCodec {

        public static final String SOLID_TAG = "Solid";
        public static final String FLUID_TAG = "Fluid";
        public static final String BURN_TIME_TAG = "BurnTime";

        private final ItemStack solid;
        private final FluidStack fluid;
        private final int burnTime;

        public Fuel(NBTTagCompound nbt) {
            // Absent keys yield null, so a fuel may carry a solid, a fluid, both or neither.
            solid = nbt.func_74764_b(SOLID_TAG) ? ItemStack.func_77949_a(nbt.func_74775_l(SOLID_TAG)) : null;
            fluid = nbt.func_74764_b(FLUID_TAG) ? FluidStack.loadFluidStackFromNBT(nbt.func_74775_l(FLUID_TAG)) : null;
            // A missing burn time reads as 0.
            burnTime = nbt.func_74762_e(BURN_TIME_TAG);
        }

        @Override
        public void serialize(NBTTagCompound nbt) {
            // Only present parts are written, matching the key checks in the reading constructor.
            if (solid != null) {
                nbt.func_74782_a(SOLID_TAG, solid.func_77955_b(new NBTTagCompound()));
            }
            if (fluid != null) {
                nbt.func_74782_a(FLUID_TAG, fluid.writeToNBT(new NBTTagCompound()));
            }
            nbt.func_74768_a(BURN_TIME_TAG, burnTime);
        }
    }
}

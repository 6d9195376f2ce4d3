/*
 * Turns fluid from the tile's tank into timed burns that produce mana for a flower. Each onUpdate
 * call advances the tick counter, pays out mana during an active burn, counts the burn down and,
 * once it reaches zero, tries to start a new one. Starting a burn drains the flower's per-unit
 * fluid amount times amount. burnTime and saveAmountGeneration carry state between ticks and are
 * saved through NBT. With an infinite-lava module and lava in the tank, a burn starts without the
 * fluid or mana-room checks and nothing is drained.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class UniversalManaGenWithLiquid extends ManaGen {

    /**
     * Ticks left in the current burn; zero means a new burn must be started, and
     * produceManaForLiquid resets it to getBurnTime().
     */
    private int burnTime;
    /**
     * The amount passed when the current burn started; each passive payout multiplies getManaGen
     * by it, not by the amount of the current call.
     */
    private int saveAmountGeneration = 0;
    public static final String BURN_TIME_TAG = "BurnTime";
    public static final String SAVE_AMOUNT_GENERATION_TAG = "SaveAmountGeneration";

    public UniversalManaGenWithLiquid(Flower flower) {
        super(flower);
    }

    @Override
    public void onUpdate(GreenhousesTile tile, final int amount) {
        // Returning here also stops the tick counter and the burn countdown while the tile is
        // full, so a burn pauses rather than runs out.
        if (tile.getCurrentMana() >= tile.getManaCapacity()) {
            return;
        }
        FluidTank fluidTank = tile.getFluidTank();

        updateTickCounter();

        if (burnTime > 0) {
            if (canGeneratePassively(tile)) {
                handlePassiveGeneration(tile);
            }
            updateBurnTime();
        }

        // Checked after the countdown, so a burn that goes from 1 to 0 this call can be refuelled
        // in the same call.
        if (isFuelNeeded()) {
            if (liquidIsNotNull(fluidTank) && liquidInTankContainsLiquidFlowerGeneration(fluidTank)) {
                produce(tile, fluidTank, amount);
            }
        }
    }

    private void produce(GreenhousesTile tile, FluidTank fluidTank, final int amount) {
        // Infinite lava skips both the fluid-amount and mana-room checks; otherwise the tank must
        // hold the whole cost and the mana for amount units must fit.
        if (notNeedLava(tile, fluidTank)
            || (canHarvestLiquid(fluidTank, amount) && canAddProduceMana(tile, fluidTank, amount))) {
            produceManaForLiquid(tile, fluidTank, amount);
            sync(tile);
        }
    }

    private boolean canAddProduceMana(GreenhousesTile tile, FluidTank fluidTank, final int amount) {
        // Example: capacity 1000, mana 900, getManaGen 50 and amount 3 need 150 free but only 100
        // is free, so no burn starts.
        return tile.getManaCapacity() - tile.getMana() >= getManaGen(tile) * amount;
    }

    private void produceManaForLiquid(GreenhousesTile tile, FluidTank fluidTank, final int amount) {
        // Fluid is drained only when canUseFuel allows it and the infinite-lava case does not
        // apply; the burn starts either way.
        if (canUseFuel(tile) && !notNeedLava(tile, fluidTank)) {
            fluidTank.drain(
                flower.fetchBy(getLiquidStack(fluidTank))
                    .get()
                    .getFluid().amount * amount,
                true
            );
        }
        burnTime = getBurnTime();
        saveAmountGeneration = amount;
    }

    private void updateTickCounter() {
        this.ticksExisted++;
    }

    private boolean isFuelNeeded() {
        return burnTime == 0;
    }

    private void updateBurnTime() {
        this.burnTime--;
    }

    private void handlePassiveGeneration(GreenhousesTile tile) {
        int delay = getDelayBetweenGen(tile);
        // The period is 20 plus delay ticks, so with delay 2 a payout comes every 22 ticks, and a
        // 20-tick burn can hold at most one such tick. Payouts happen only while the world flag
        // field_72995_K is false.
        if (delay > 0 && this.ticksExisted % (20 + delay) == 0 && !tile.func_145831_w().field_72995_K) {
            tile.recieveMana(getManaGen(tile) * saveAmountGeneration);
        }
    }

    private boolean notNeedLava(GreenhousesTile tile, FluidTank fluidTank) {
        // Reads the tank fluid without a null check, so callers must first make sure the tank is
        // not empty, as onUpdate does.
        return findModuleBy(tile, ModuleType.INFINITE_LAVA)
            .filter(module -> "lava".equals(fluidTank.getFluid().fluid.getName()))
            .isPresent();
    }

    private boolean liquidIsNotNull(FluidTank fluidTank) {
        return fluidTank.getFluid() != null;
    }

    private FluidStack getLiquidStack(FluidTank fluidTank) {
        return fluidTank.getFluid();
    }

    private int getLiquidCount(FluidTank fluidTank) {
        return fluidTank.getFluidAmount();
    }

    private int getLiquidMaxCapacity(FluidTank fluidTank) {
        return fluidTank.getCapacity();
    }

    private boolean liquidInTankContainsLiquidFlowerGeneration(FluidTank fluidTank) {
        return flower.fetchBy(getLiquidStack(fluidTank))
            .isPresent();
    }

    private boolean canHarvestLiquid(FluidTank fluidTank, final int amount) {
        if (!flower.fetchBy(getLiquidStack(fluidTank)).isPresent()) {
            return false;
        }

        // Example: a per-unit fluid amount of 100 and amount 4 require at least 400 in the tank.
        return getLiquidCount(fluidTank) >= flower.fetchBy(getLiquidStack(fluidTank))
            .get()
            .getFluid().amount * amount;
    }

    @Override
    public void writeNbt(NBTTagCompound tag) {
        super.writeNbt(tag);
        // Saving both fields lets a reloaded tile resume a burn midway with its original payout
        // size.
        tag.func_74768_a(BURN_TIME_TAG, burnTime);
        tag.func_74768_a(SAVE_AMOUNT_GENERATION_TAG, saveAmountGeneration);
    }

    @Override
    public void readNbt(NBTTagCompound tag) {
        super.readNbt(tag);
        this.burnTime = tag.func_74762_e(BURN_TIME_TAG);
        this.saveAmountGeneration = tag.func_74762_e(SAVE_AMOUNT_GENERATION_TAG);
    }

    @Override
    public boolean canGeneratePassively(GreenhousesTile tile) {
        return burnTime > 0;
    }

    @Override
    public int getDelayBetweenGen(GreenhousesTile tile) {
        // Floors 2 plus twice the speed percent; with percent 0 the delay is 2, with percent 0.5
        // it is 3.
        return MathHelper.func_76128_c(2.0 + 2.0 * calculatePercent(tile, ModuleType.SPEED));
    }

    public int getBurnTime() {
        return 20;
    }

}

/*
 * Burns fuel with a nonzero TileEntityFurnace.func_145952_a value from slots 4 to 9, in batches of
 * amount items per fuel name, and then pays mana passively while a burn timer runs down. Each
 * onUpdate made while mana is below capacity advances ticksExisted. While burnTime is positive it
 * pays getManaGen times saveAmountGeneration on periodic ticks and lowers burnTime by one. When
 * burnTime is 0 it gathers fuel counts, builds a per-name need map and burns once enough ticks
 * have passed; both fields persist through NBT.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.MathHelper;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

import vazkii.botania.common.block.ModBlocks;

public class UniversalEndoflameManaGen extends ManaGen {

    /**
     * Counts down one per update. Each slot burned adds half its furnace value, capped at 32000
     * before halving, so a value of 1600 adds 800 however many items the slot gave.
     */
    private int burnTime = 0;
    /**
     * amount from the last burn, used as the multiplier for passive mana.
     */
    private int saveAmountGeneration = 0;

    public static final String BURN_TIME_TAG = "BurnTime";
    public static final String SAVE_AMOUNT_GENERATION_TAG = "SaveAmountGeneration";

    public UniversalEndoflameManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public void onUpdate(GreenhousesTile tile, int amount) {
        // Returning here also freezes ticksExisted and burnTime while getCurrentMana is at or
        // above capacity.
        if (tile.getCurrentMana() >= tile.getManaCapacity()) return;

        updateTickCounter();

        if (canGeneratePassively(tile)) {
            handlePassiveGeneration(tile);
        }

        if (isFuelNeeded()) {
            HashMap<String, Integer> fuelMap = collectFuelData(tile);
            HashMap<String, Integer> fuelNeedMap = calculateFuelNeeds(tile, amount, fuelMap);
            processFuelConsumption(tile, amount, fuelNeedMap);
        } else {
            updateBurnTime();
        }
    }

    private void updateTickCounter() {
        ticksExisted++;
    }

    private void handlePassiveGeneration(GreenhousesTile tile) {
        int delay = getDelayBetweenGen(tile);
        // A delay of 0 turns passive pay off. A delay of 2 pays every 22 ticks, counted from the
        // last reset of ticksExisted, and nothing is paid where tile.func_145831_w().field_72995_K
        // is true.
        if (delay > 0 && ticksExisted % (20 + delay) == 0
                && !tile.func_145831_w().field_72995_K) {
            tile.recieveMana(getManaGen(tile) * saveAmountGeneration);
        }
    }

    private boolean isFuelNeeded() {
        return burnTime == 0;
    }

    private HashMap<String, Integer> collectFuelData(GreenhousesTile tile) {
        HashMap<String, Integer> fuelMap = new HashMap<>();
        for (int slotId = 4; slotId < 10; ++slotId) {
            ItemStack fuel = tile.getInventory().func_70301_a(slotId);
            // Stacks with a furnace value of 0 are left out of the counts, and so is the
            // ModBlocks.spreader item.
            if (fuel != null && fuel.field_77994_a > 0 && burnTimeOf(fuel) != 0) {
                String fuelName = fuel.func_77977_a();
                fuelMap.put(fuelName, fuelMap.getOrDefault(fuelName, 0) + fuel.field_77994_a);
            }
        }
        return fuelMap;
    }

    private HashMap<String, Integer> calculateFuelNeeds(GreenhousesTile tile, int amount, HashMap<String, Integer> fuelMap) {
        return calculateFuelNeeded(amount, fuelMap);
    }

    private void processFuelConsumption(GreenhousesTile tile, int amount, HashMap<String, Integer> fuelNeedMap) {
        boolean didSomething = false;
        int slowdown = tile.getSlowdownFactor();

        for (int slotId = 4; slotId < 10; ++slotId) {
            ItemStack stack = tile.getInventory().func_70301_a(slotId);
            // Any burnable stack without a container item can trigger a burn once ticksExisted
            // reaches 59 plus the slowdown factor, even one whose name is absent from the need
            // map. The trigger resets ticksExisted to 0, so the next burn waits again.
            if (stack != null && stack.field_77994_a > 0
                    && ticksExisted >= 59 + slowdown && !stack.func_77973_b().hasContainerItem(stack)) {
                int burnTime = burnTimeOf(stack);
                if (burnTime > 0 && stack.field_77994_a > 0) {
                    didSomething = true;
                    ticksExisted = 0;
                    break;
                }
            }
        }

        // When no name had at least amount items the need map is empty and consumeFuel burns
        // nothing, yet saveAmountGeneration is still set.
        if (didSomething) {
            consumeFuel(tile, fuelNeedMap, amount);
            saveAmountGeneration = amount;
            sync(tile);
        }
    }

    private void updateBurnTime() {
        burnTime--;
    }

    private int burnTimeOf(ItemStack itemStack) {
        return itemStack.func_77973_b() == Item.func_150898_a(ModBlocks.spreader) ? 0
                : TileEntityFurnace.func_145952_a(itemStack);
    }

    private boolean bufferIsFull(GreenhousesTile tile, int manaToAdd) {
        return tile.getManaCapacity() < tile.getMana() + manaToAdd;
    }

    private HashMap<String, Integer> calculateFuelNeeded(int amount, HashMap<String, Integer> fuelMap) {
        HashMap<String, Integer> fuelNeedMap = new HashMap<>();
        for (Map.Entry<String, Integer> stringIntegerEntry : fuelMap.entrySet()) {
            // Names with fewer than amount items are dropped, so batches are never partly filled:
            // with amount 3, a name counted 7 needs 3 and a name counted 2 is skipped.
            if (amount <= stringIntegerEntry.getValue()) {
                fuelNeedMap.put(stringIntegerEntry.getKey(), amount);
            }
        }
        return fuelNeedMap;
    }

    private void consumeFuel(GreenhousesTile tile, HashMap<String, Integer> fuelNeedMap, int amount) {
        for (int slotId = 4; slotId < 10; ++slotId) {
            ItemStack fuel = tile.getInventory().func_70301_a(slotId);
            if (fuel != null && fuelNeedMap.containsKey(fuel.func_77977_a())) {
                int withdraw = fuelNeedMap.get(fuel.func_77977_a());
                // The need is split across slots. With a need of 3, a 2-item stack gives 2 and the
                // next stack of that name gives 1, after which later stacks give 0 and are
                // skipped.
                int withdrawToCan = Math.min(fuel.field_77994_a, withdraw);
                // generate is used only to test that the tile can still hold getManaGen times
                // amount; no mana is paid here.
                int generate = getManaGen(tile) * amount;

                if (withdrawToCan > 0 && !bufferIsFull(tile, generate)) {
                    fuelNeedMap.put(fuel.func_77977_a(), fuelNeedMap.get(fuel.func_77977_a()) - withdrawToCan);
                    burnTime += Math.min(32000, TileEntityFurnace.func_145952_a(fuel)) / 2;

                    if (canUseFuel(tile)) {
                        fuel.field_77994_a -= withdrawToCan;
                    }

                    if (fuel.field_77994_a <= 0) {
                        tile.getInventory().func_70299_a(slotId, null);
                    }

                    sync(tile);
                }
            }
        }
    }

    @Override
    public void writeNbt(NBTTagCompound tag) {
        super.writeNbt(tag);
        tag.func_74768_a(BURN_TIME_TAG, burnTime);
        tag.func_74768_a(SAVE_AMOUNT_GENERATION_TAG, saveAmountGeneration);
    }

    @Override
    public void readNbt(NBTTagCompound tag) {
        super.readNbt(tag);
        burnTime = tag.func_74762_e(BURN_TIME_TAG);
        saveAmountGeneration = tag.func_74762_e(SAVE_AMOUNT_GENERATION_TAG);
    }

    @Override
    public boolean canGeneratePassively(GreenhousesTile tile) {
        return burnTime > 0;
    }

    @Override
    public int getDelayBetweenGen(GreenhousesTile tile) {
        return MathHelper.func_76128_c(2.0D + 2.0D * this.calculatePercent(tile, ModuleType.SPEED));
    }
}

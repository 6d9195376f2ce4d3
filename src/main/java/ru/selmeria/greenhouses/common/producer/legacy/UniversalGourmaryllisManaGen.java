/*
 * Turns food from slots 4 to 9 straight into mana, once every 20 plus getDelayBetweenGen ticks
 * after the base update. Food counts are summed per name, and each name holding at least amount
 * items is asked for amount items. consumeFuel then pays per item taken, going through the stacks
 * in slot order.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class UniversalGourmaryllisManaGen extends ManaGen {

    public UniversalGourmaryllisManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public void onUpdate(GreenhousesTile tile, int amount) {
        super.onUpdate(tile, amount);
        int ticksDelay = 20 + this.getDelayBetweenGen(tile);
        if (ticksExisted % ticksDelay != 0) {
            return;
        }
        HashMap<String, Integer> fuelMap = new HashMap<>();

        for(int slotId = 4; slotId < 10; ++slotId) {
            ItemStack fuel = tile.getInventory().func_70301_a(slotId);
            if (fuel != null && fuel.field_77994_a > 0 && fuel.func_77973_b() instanceof ItemFood) {
                String fuelName = fuel.func_77977_a();
                fuelMap.put(fuelName, fuelMap.getOrDefault(fuelName, 0) + fuel.field_77994_a);
            }
        }
        HashMap<String, Integer> fuelNeedMap = this.calculateFuelNeeded(amount, fuelMap);
        this.consumeFuel(tile, fuelNeedMap, amount);
    }

    private boolean bufferIsFull(GreenhousesTile tile, int manaToAdd) {
        return tile.getManaCapacity() < tile.getMana() + manaToAdd;
    }
    private HashMap<String, Integer> calculateFuelNeeded(int amount, HashMap<String, Integer> fuelMap) {
        HashMap<String, Integer> fuelNeedMap = new HashMap<>();
        for (Map.Entry<String, Integer> stringIntegerEntry : fuelMap.entrySet()) {
            // Names with fewer than amount items are skipped, so food is eaten only in full
            // batches of amount.
            if (amount <= stringIntegerEntry.getValue()) {
                fuelNeedMap.put(stringIntegerEntry.getKey(), amount);
            }
        }

        return fuelNeedMap;
    }
    private void consumeFuel(GreenhousesTile tile, HashMap<String, Integer> fuelNeedMap, int amount) {
        for(int slotId = 4; slotId < 10; ++slotId) {
            ItemStack fuel = tile.getInventory().func_70301_a(slotId);
            if (fuel != null && fuelNeedMap.containsKey(fuel.func_77977_a())) {
                int withdraw = fuelNeedMap.get(fuel.func_77977_a());
                int withdrawToCan = Math.min(fuel.field_77994_a, withdraw);
                int healAmount = ((ItemFood)fuel.func_77973_b()).func_150905_g(fuel);
                int generate = healAmount * healAmount * 64 * amount;
                // Dividing by amount cancels the multiplier, so each item yields its heal value
                // squared times 64. A food whose func_150905_g value is 4 gives 1024 per item, and
                // taking 3 items adds 3072.
                int generatePerOneStackSize = generate / amount;
                int manaToAdd = generatePerOneStackSize * withdrawToCan;
                // A batch that would push mana past capacity is skipped for this slot, and its
                // need stays open for later slots of the same name.
                if (!this.bufferIsFull(tile, manaToAdd)) {
                    tile.recieveMana(manaToAdd);
                    fuelNeedMap.put(fuel.func_77977_a(), fuelNeedMap.get(fuel.func_77977_a()) - withdrawToCan);
                    // The need is reduced and the mana is paid even when canUseFuel keeps the
                    // items in the stack.
                    if(canUseFuel(tile)) {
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
}

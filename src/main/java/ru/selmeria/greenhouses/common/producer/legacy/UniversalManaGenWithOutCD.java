/*
 * Burns solid fuel items from inventory slots 4 to 9 to produce mana for a flower, once every 20
 * plus delay ticks, after the parent's update. onUpdate totals the accepted stacks by item name.
 * calculateFuelNeeded then decides which fuel kinds have enough for the whole amount. consumeFuel
 * walks the slots again, crediting mana and removing items until each kind's need is met. The need
 * map is the only state passed between these steps, and nothing is kept between calls.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import java.util.HashMap;

import net.minecraft.item.ItemStack;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

/**
 * Универсальный производитель маны на твердом топливе.
 */
public class UniversalManaGenWithOutCD extends ManaGen {

    public UniversalManaGenWithOutCD(Flower flower) {
        super(flower);
    }

    @Override
    public void onUpdate(GreenhousesTile tile, final int amount) {
        super.onUpdate(tile, amount);
        int ticksDelay = 20 + getDelayBetweenGen(tile);
        // Example: with delay 2, fuel is taken only when ticksExisted is a multiple of 22.
        if (ticksExisted % ticksDelay != 0) return;

        HashMap<String, Integer> fuelMap = new HashMap<>(); //суммарное количество подходящего топлива по названию предмета
        for (int slotId = 4; slotId < 10; slotId++) {
            ItemStack fuel = tile.getInventory().func_70301_a(slotId);
            // Empty stacks and items the flower does not accept are left out, so they never enter
            // the need calculation.
            if (fuel != null && fuel.field_77994_a > 0 && flower.fetchBy(fuel).isPresent()) {
                String fuelName = fuel.func_77977_a();
                fuelMap.put(fuelName, fuelMap.getOrDefault(fuelName, 0) + fuel.field_77994_a);
            }
        }
        HashMap<String, Integer> fuelNeedMap = calculateFuelNeeded(tile, amount, fuelMap);
        consumeFuel(tile, fuelNeedMap, amount);
    }

    private boolean bufferIsFull(GreenhousesTile tile, int manaToAdd) {
        // True only when adding would exceed capacity; filling exactly to capacity is allowed.
        return tile.getManaCapacity() < tile.getMana() + manaToAdd;
    }

    private HashMap<String, Integer> calculateFuelNeeded(GreenhousesTile tile, int amount, HashMap<String, Integer> fuelMap) {
        HashMap<String, Integer> fuelNeedMap = new HashMap<>();
        for (Flower.Fuel flowerFuel : flower.getFuels()) {
            String fuelKey = flowerFuel.getSolid().func_77977_a();
            if (fuelMap.containsKey(fuelKey)) {
                // A fuel kind is used only if the slots together hold its whole cost. Example:
                // solid stack size 2 and amount 3 need 6, so 5 items yield nothing. Fuels sharing
                // a name key overwrite each other's entry.
                if (amount * flowerFuel.getSolid().field_77994_a <= fuelMap.get(fuelKey)) {
                    fuelNeedMap.put(fuelKey, amount * flowerFuel.getSolid().field_77994_a);
                }
            }
        }
        return fuelNeedMap;
    }

    private void consumeFuel(GreenhousesTile tile, HashMap<String, Integer> fuelNeedMap, int amount) {
        for (int slotId = 4; slotId < 10; slotId++) { //берем нужное количество и генерируем
            ItemStack fuel = tile.getInventory().func_70301_a(slotId);
            if (fuel != null && fuelNeedMap.containsKey(fuel.func_77977_a())) {
                int withdraw = fuelNeedMap.get(fuel.func_77977_a());
                // Takes from each slot only what is still needed, so one kind's need can be met
                // from several stacks.
                int withdrawToCan = Math.min(fuel.field_77994_a, withdraw);
                int generate = (getManaGen(tile) * amount);
                // Integer division spreads getManaGen times amount over the items needed. Example:
                // getManaGen 40, amount 3 and size 2 give 120 / 6 = 20 per item. getManaGen 10,
                // amount 1 and size 3 give 3 per item, which loses 1.
                int generatePerOneStackSize = generate / (amount * this.flower.fetchBy(fuel).get().getSolid().field_77994_a);
                int manaToAdd = generatePerOneStackSize * withdrawToCan;
                // A slot whose mana would not fit is skipped without using any items, and later
                // slots are still tried.
                if (bufferIsFull(tile, manaToAdd)) continue;
                tile.recieveMana(manaToAdd);
                fuelNeedMap.put(fuel.func_77977_a(), fuelNeedMap.get(fuel.func_77977_a()) - withdrawToCan);
                // Mana is credited even when canUseFuel is false, and then the items stay in
                // place.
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

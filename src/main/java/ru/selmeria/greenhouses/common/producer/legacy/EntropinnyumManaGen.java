/*
 * Every 20 + getDelayBetweenGen updates (40 with no SPEED module) pays mana for each stack in
 * slots 4–9 whose item matches a flower fuel's solid item. The stack is consumed when canUseFuel
 * allows.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class EntropinnyumManaGen extends ManaGen {

    private static final Item TNT = Item.func_150898_a(Blocks.field_150335_W);

    public EntropinnyumManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public void onUpdate(GreenhousesTile tile, int amount) {
        super.onUpdate(tile, amount);

        if(ticksExisted % (20 + getDelayBetweenGen(tile)) != 0) {
            return;
        }

        // All slots are handled in the same pass, so two matching stacks pay twice. A sync is sent
        // for every non-empty slot, whether it matched or not.
        for(int slotId = 4; slotId < 10; slotId++) {
            ItemStack fuel = tile.getInventory().func_70301_a(slotId);
            if(fuel != null && fuel.field_77994_a > 0) {

                for(Flower.Fuel flowerFuel : flower.getFuels()) {
                    if(flowerFuel.getSolid().func_77973_b() == fuel.func_77973_b()) {
                        // Pays once per matching fuel entry, before the consumption roll, so mana
                        // comes even when canUseFuel returns false.
                        tile.recieveMana(getManaGen(tile) * amount);

                        if(canUseFuel(tile)) {
                            if (amount > 1)
                                fuel.field_77994_a -= amount;
                            else
                                fuel.field_77994_a--;

                            if(fuel.field_77994_a <= 0) {
                                tile.getInventory().func_70299_a(slotId, null);
                            }
                        }
                    }
                }

                sync(tile);
            }
        }
    }
}

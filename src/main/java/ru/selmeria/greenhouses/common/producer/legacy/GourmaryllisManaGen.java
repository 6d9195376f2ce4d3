/*
 * Eats food from slots 4–9 and pays mana in delayed lumps. Eating sets storedMana and a countdown;
 * when delay counts back to 0, the stored amount is sent to the tile and cleared.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class GourmaryllisManaGen extends ManaGen {

    private int delay = 0;
    private int storedMana = 0;

    public GourmaryllisManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public void onUpdate(GreenhousesTile tile, int amount) {
        super.onUpdate(tile, amount);

        if(delay > 0)
            delay--;

        // Runs on every update while delay is 0, so an idle flower sends zero mana and a sync each
        // tick.
        if(delay == 0) {
            tile.recieveMana(storedMana);
            storedMana = 0;

            sync(tile);
        }

        int slowdown = tile.getSlowdownFactor();
        for(int i = 4; i < 10; i++) {
            ItemStack stack = tile.getInventory().func_70301_a(i);
            // After one stack is eaten, delay is usually positive, so later slots are skipped in
            // that pass. Only food with a heal value of 0 leaves delay at 0.
            if(delay == 0 && stack != null && stack.field_77994_a > 0 && stack.func_77973_b() instanceof ItemFood && ticksExisted >= slowdown) {
                int healAmount = ((ItemFood) stack.func_77973_b()).func_150905_g(stack);

                // Heal value 4 with amount 1 gives 4 * 4 * 64 = 1024 mana. With no SPEED module,
                // that mana is paid after a delay of 40 updates.
                storedMana = healAmount * healAmount * 64 * amount;
                delay = MathHelper.func_76128_c(healAmount * 10 + healAmount * 10 * calculatePercent(tile, ModuleType.SPEED));

                sync(tile);
                if(canUseFuel(tile)) {
                    if(amount > 1)
                        stack.field_77994_a -= amount;
                    else
                        stack.field_77994_a--;

                    if(stack.field_77994_a <= 0) {
                        tile.getInventory().func_70299_a(i, null);
                    }
                }
            }
        }
    }

    public static final String DELAY_TAG = "Delay";
    public static final String STORED_MANA_TAG = "StoredMana";

    @Override
    public void writeNbt(NBTTagCompound tag) {
        super.writeNbt(tag);
        tag.func_74768_a(DELAY_TAG, delay);
        tag.func_74768_a(STORED_MANA_TAG, storedMana);
    }

    @Override
    public void readNbt(NBTTagCompound tag) {
        super.readNbt(tag);
        delay = tag.func_74762_e(DELAY_TAG);
        storedMana = tag.func_74762_e(STORED_MANA_TAG);
    }
}

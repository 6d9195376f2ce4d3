/*
 * Burns solid fuel from inventory slots 4–9 to keep passive generation running. When burnTime is 0
 * it takes one stack's furnace burn value and halves it into burnTime; after that burnTime counts
 * down once per update. Meanwhile ManaGen pays out every 22 ticks when there is no SPEED module.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.MathHelper;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

import vazkii.botania.common.block.ModBlocks;

public class EndoflameManaGen extends ManaGen {

    private int burnTime = 0;

    public EndoflameManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public void onUpdate(GreenhousesTile tile, int amount) {
        super.onUpdate(tile, amount);

        // Only one stack is used per refuel, because the loop breaks at the first slot with a
        // positive burn value.
        if(burnTime == 0) {
            boolean didSomething = false;
            int slowdown = tile.getSlowdownFactor();
            for(int slotId = 4; slotId < 10; slotId++) {
                ItemStack stack = tile.getInventory().func_70301_a(slotId);

                // ticksExisted is reset to 0 on each refuel, so a new stack is taken only after at
                // least 59 plus the slowdown factor updates. Stacks with a container item are
                // skipped.
                if(stack != null && stack.field_77994_a > 0 && ticksExisted >= 59 + slowdown && !stack.func_77973_b().hasContainerItem(stack)) {
                    int burnTime = stack.func_77973_b() == Item.func_150898_a(ModBlocks.spreader) ? 0 : TileEntityFurnace.func_145952_a(stack);
                    if(burnTime > 0 && stack.field_77994_a > 0) {
                        // Capped, then halved: a burn value of 1600 gives 800 updates, and
                        // anything above 32000 gives 16000. This is set on both sides; only
                        // consumption and the sync flag depend on field_72995_K being false.
                        this.burnTime = Math.min(32000, burnTime) / 2;
                        if(!tile.func_145831_w().field_72995_K) {
                            if(canUseFuel(tile)) {
                                // With amount above 1, field_77994_a can drop below zero; the <= 0
                                // check below still clears the slot.
                                if(amount > 1)
                                    stack.field_77994_a  -= amount;
                                else
                                    stack.field_77994_a--;

                                if(stack.field_77994_a <= 0)
                                    tile.getInventory().func_70299_a(slotId, null);
                            }
                            didSomething = true;
                        }
                        ticksExisted = 0;
                        break;
                    }
                }
            }
            if(didSomething)
                sync(tile);
        } else
            burnTime--;
    }

    public static final String BURN_TIME_TAG = "BurnTime";

    @Override
    public void writeNbt(NBTTagCompound tag) {
        super.writeNbt(tag);
        tag.func_74768_a(BURN_TIME_TAG, burnTime);
    }

    @Override
    public void readNbt(NBTTagCompound tag) {
        super.readNbt(tag);
        burnTime = tag.func_74762_e(BURN_TIME_TAG);
    }

    @Override
    public boolean canGeneratePassively(GreenhousesTile tile) {
        return burnTime > 0;
    }

    @Override
    public int getDelayBetweenGen(GreenhousesTile tile) {
        return MathHelper.func_76128_c(2 + 2 * calculatePercent(tile, ModuleType.SPEED));
    }
}

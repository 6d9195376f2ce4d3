/*
 * Pays mana for wool in slots 4 to 9 whose func_77960_j value matches a colour counter that cycles
 * from 0 to 15. Slots are checked on ticks where ticksExisted is a multiple of 20 plus the
 * slowdown factor, and the counter is kept through NBT.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

public class SpectrolusManaGen extends ManaGen {

    private static final Item WOOL = Item.func_150898_a(Blocks.field_150325_L);

    private int nextColor;

    public static final String NEXT_COLOR_TAG = "NextColor";

    public SpectrolusManaGen(Flower flower) {
        super(flower);
    }

    @Override
    public void onUpdate(GreenhousesTile tile, int amount) {
        super.onUpdate(tile, amount);

        int slowdown = tile.getSlowdownFactor();
        for(int slotId = 4; slotId < 10; ++slotId) {
            ItemStack fuel = tile.getInventory().func_70301_a(slotId);
            // The tick test sits inside the loop, so all six slots are handled on the same tick:
            // with the counter at 3, wool valued 3 in slot 4 and 4 in slot 5 both pay and leave
            // the counter at 5.
            if(fuel != null && fuel.func_77973_b() == WOOL && ticksExisted % (20 + slowdown) == 0) {
                if(fuel.func_77960_j() == nextColor) {
                    tile.recieveMana(getManaGen(tile) * fuel.field_77994_a * amount);
                    nextColor = nextColor == 15 ? 0 : nextColor + 1;
                    sync(tile);
                }
                // Wool of the wrong colour is still removed, without mana.
                tile.getInventory().func_70299_a(slotId, null);
            }
        }
    }

    @Override
    public void writeNbt(NBTTagCompound tag) {
        super.writeNbt(tag);
        tag.func_74768_a(NEXT_COLOR_TAG, nextColor);
    }

    @Override
    public void readNbt(NBTTagCompound tag) {
        super.readNbt(tag);
        nextColor = tag.func_74762_e(NEXT_COLOR_TAG);
    }
}

/*
 * Runs a per-tick mana cycle for one flower. update returns at once when the tile's mana is at
 * capacity; otherwise it counts the tick and, when canPassiveWork allows, pays getManaGen() into
 * the tile every getDelay ticks. For passive producers it also counts toward giving slot 0 of the
 * tile inventory a null stack. Subclasses change behaviour through the hooks, which default to off
 * with a 20-tick delay. Both counters persist through writeToTag and readFromTag.
 */
package ru.selmeria.greenhouses.common.producer;

import net.minecraft.nbt.NBTTagCompound;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.internal.VanillaPacketDispatcher;

public abstract class ManaProducer {
    protected final Flower flower;
    protected int ticksExisted;
    protected int passiveDecayTicks;
    protected double economyModifier = 0;
    protected double efficiencyModifier = 0;
    protected double speedModifier = 0;
    protected boolean isEternalDay = false;
    protected boolean isEternalNight = false;

    public void update(GreenhousesTile tile) {
        if(tile.getCurrentMana() >= tile.getManaCapacity()) {
            return;
        }
        ticksExisted++;

        if(canPassiveWork(tile)) {
            int delay = getDelay(tile);
            // delay > 0 guards the modulus. With the default 20, mana arrives when ticksExisted is
            // 20, 40, 60 and so on, and only while field_72995_K is false.
            if(delay > 0 && ticksExisted % delay == 0 && !tile.func_145831_w().field_72995_K)
                tile.recieveMana(getManaGen());
        }

        boolean isPassive = isPassive();
        if(!tile.func_145831_w().field_72995_K) {
            int passiveFlowerDecay = BotaniaAPI.internalHandler.getPassiveFlowerDecay();
            // The check runs before passiveDecayTicks grows, so with a decay limit of 100 the slot
            // is emptied on the 102nd passive update, when the counter reads 101. A limit of 0 or
            // less turns decay off.
            if(isPassive && passiveFlowerDecay > 0 && passiveDecayTicks > passiveFlowerDecay)
                tile.getInventory().func_70299_a(0, null);
        }

        if(isPassive)
            passiveDecayTicks++;
    }

    public boolean canPassiveWork(GreenhousesTile tile) {
        return false;
    }

    public boolean isPassive() {
        return false;
    }

    public int getDelay(GreenhousesTile tile) {
        return 20;
    }

    public int getManaGen() {
        return flower.getMana();
    }

    public static final String DECAY_TICKS_TAG = "DecayTicks";
    public static final String TICKS_EXISTED = "TicksExisted";

    public void writeToTag(NBTTagCompound tag) {
        tag.func_74768_a(DECAY_TICKS_TAG,  passiveDecayTicks);
        tag.func_74768_a(TICKS_EXISTED, ticksExisted);
    }

    public void readFromTag(NBTTagCompound tag) {
        passiveDecayTicks = tag.func_74762_e(DECAY_TICKS_TAG);
        ticksExisted = tag.func_74762_e(TICKS_EXISTED);
    }

    public void sync(GreenhousesTile tile) {
        VanillaPacketDispatcher.dispatchTEToNearbyPlayers(tile);
    }

    public ManaProducer(Flower flower) {
        this.flower = flower;
    }
}

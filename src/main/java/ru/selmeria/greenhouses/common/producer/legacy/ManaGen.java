/*
 * Base for the per-flower mana generators that a greenhouse tile drives once per update with an
 * amount multiplier. onUpdate counts ticks and, while canGeneratePassively holds, pays getManaGen
 * * amount every 20 + getDelayBetweenGen ticks; for passive flowers it also counts toward clearing
 * inventory slot 0. SPEED, EFFICIENCY and ECONOMY percents are summed from PercentModule items in
 * slots 1–3 and scale delay, mana and fuel use. The subclasses shown call super.onUpdate first and
 * chain writeNbt and readNbt through super.
 */
package ru.selmeria.greenhouses.common.producer.legacy;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.MathHelper;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.data.module.Module;
import ru.selmeria.greenhouses.common.data.module.PercentModule;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.common.service.ModuleService;

import vazkii.botania.api.BotaniaAPI;
import vazkii.botania.api.internal.VanillaPacketDispatcher;

public abstract class ManaGen {
    protected final Flower flower;
    protected int ticksExisted;
    protected int passiveDecayTicks;

    /**
     * Выполняет обновление для данного генератора маны
     * @param tile Tile Entity с которым идет работа
     * @param amount количество топлива Fuel которое используется для расчета маны
     */
    public void onUpdate(GreenhousesTile tile, int amount) {
        // This return ends only the base call; subclass logic after super.onUpdate still runs when
        // the tile is full.
        if(tile.getCurrentMana() >= tile.getManaCapacity())
            return;

        ticksExisted++;
        if(canGeneratePassively(tile)) {
            int delay = getDelayBetweenGen(tile);
            // With no SPEED module the delay is 20, so mana is paid when ticksExisted is a
            // multiple of 40, and only while field_72995_K is false.
            if(delay > 0 && ticksExisted % (20 + delay) == 0 && !tile.func_145831_w().field_72995_K) {
                tile.recieveMana(getManaGen(tile) * amount);
            }
        }

        boolean isPassive = isPassive();
        if(!tile.func_145831_w().field_72995_K) {
            int passiveDecay = BotaniaAPI.internalHandler.getPassiveFlowerDecay();
            // Decay also needs canUseFuel, so with an ECONOMY module it depends on a random roll
            // at each check. The check comes before the increment, so a limit of 100 is first
            // exceeded at counter 101.
            if(canUseFuel(tile) && isPassive && passiveDecay > 0 && passiveDecayTicks > passiveDecay)
                tile.getInventory().func_70299_a(0, null);
        }

        if(isPassive)
            passiveDecayTicks++;
    }

    public static final String DECAY_TICKS_TAG = "DecayTicks";
    public static final String TICKS_EXISTED = "TicksExisted";

    public void writeNbt(NBTTagCompound tag) {
        tag.func_74768_a(DECAY_TICKS_TAG,  passiveDecayTicks);
        tag.func_74768_a(TICKS_EXISTED, ticksExisted);
    }

    public void readNbt(NBTTagCompound tag) {
        passiveDecayTicks = tag.func_74762_e(DECAY_TICKS_TAG);
        ticksExisted = tag.func_74762_e(TICKS_EXISTED);
    }

    public boolean canGeneratePassively(GreenhousesTile tile) {
        return false;
    }

    public boolean isPassive() {
        return false;
    }

    /**
     * Проверка, нужно ли расходовать топливо. Если не задан модуль с эффектом экономности - вернет true
     * @param tile Tile Entity с которого брать модуль.
     * @return true - если надо использовать топливо
     */
    public boolean canUseFuel(GreenhousesTile tile) {
        double chance = calculatePercent(tile, ModuleType.ECONOMY);
        // With no ECONOMY module (sum 0), fuel is always consumed. Otherwise it is consumed when
        // Math.random() falls below the sum: 0.25 consumes on about a quarter of calls, and 1.0 or
        // more on every call.
        if (chance <= 0)
            return true;
        return Math.random() < chance;
    }

    /**
     * Получает задержку между генерациями с учетом установленных на тайле модулей скорости.
     * Задержка вычисляется как базовая задержка + базовая задержка * % от модуля скорости
     * @param tile Tile Entity с которого  брать модуль.
     * @return задержку между генерациями
     */
    public int getDelayBetweenGen(GreenhousesTile tile) {
        // A SPEED sum of 0.5 gives 30, which onUpdate turns into a 50-tick period.
        return MathHelper.func_76128_c(20 + 20 * calculatePercent(tile, ModuleType.SPEED));
    }

    public int getManaGen(GreenhousesTile tile) {
        // Flower mana scaled by 1 plus the EFFICIENCY sum: 100 mana with 0.5 gives 150.
        return MathHelper.func_76128_c(flower.getMana() + flower.getMana() * calculatePercent(tile, ModuleType.EFFICIENCY));
    }

    public void sync(GreenhousesTile tile) {
        VanillaPacketDispatcher.dispatchTEToNearbyPlayers(tile);
    }

    /**
     * Sums getPercent over every matching module in slots 1–3. Modules that are not PercentModule
     * add 0, so two 0.25 modules give 0.5.
     */
    protected double calculatePercent(GreenhousesTile tile, ModuleType type) {
        List<Module> modules = findModulesBy(tile, type);
        if(modules.isEmpty()) {
            return 0;
        }
        return modules.stream()
                .mapToDouble(module -> module instanceof PercentModule ? ((PercentModule) module).getPercent() : 0)
                .sum();
    }

    /**
     * Returns the first module of the type in slots 1–3, in slot order, or empty. Daybloom and
     * Nightshade use it for INFINITE_DAY and INFINITE_NIGHT.
     */
    protected Optional<Module> findModuleBy(GreenhousesTile tile, ModuleType type) {
        for(int moduleSlot = 1; moduleSlot < 4; moduleSlot++) {
            ItemStack moduleStack = tile.getInventory().func_70301_a(moduleSlot);
            if(moduleStack != null) {
                Optional<Module> module = ModuleService.takeOf(moduleStack);

                if(module.isPresent() && module.get().getModuleType() == type) {
                    return module;
                }
            }
        }
        return Optional.empty();
    }

    /**
     * Unlike findModuleBy, this keeps every match, so duplicate modules each count in
     * calculatePercent.
     */
    protected List<Module> findModulesBy(GreenhousesTile tile, ModuleType type) {
        List<Module> modules = Lists.newArrayList();
        for(int moduleSlot = 1; moduleSlot < 4; moduleSlot++) {
            ItemStack moduleStack = tile.getInventory().func_70301_a(moduleSlot);
            if(moduleStack != null) {
                Optional<Module> module = ModuleService.takeOf(moduleStack);

                if(module.isPresent() && module.get().getModuleType() == type) {
                    modules.add(module.get());
                }
            }
        }
        return modules;
    }

    public ManaGen(Flower flower) {
        this.flower = flower;
    }
}

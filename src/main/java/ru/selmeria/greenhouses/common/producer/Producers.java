/*
 * Maps each supported flower kind to a factory that builds its ManaGen from a Flower. Callers pick
 * a constant and call useFlower to get a generator for that flower.
 */
package ru.selmeria.greenhouses.common.producer;

import java.util.function.Function;

import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.producer.legacy.ArcaneRoseManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.DaybloomManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.EndoflameManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.EntropinnyumManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.GourmaryllisManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.HydroangeasManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.ManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.NightshadeManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.SpectrolusManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.ThermalilyManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.UniversalEndoflameManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.UniversalGourmaryllisManaGen;
import ru.selmeria.greenhouses.common.producer.legacy.UniversalManaGenWithBurnTime;
import ru.selmeria.greenhouses.common.producer.legacy.UniversalManaGenWithLiquid;
import ru.selmeria.greenhouses.common.producer.legacy.UniversalManaGenWithOutCD;

public enum Producers {
    /**
     * Yields null for any flower, so a caller using UNKNOWN must handle a null generator.
     */
    UNKNOWN(flower -> null),

    ARCANE_ROSE(ArcaneRoseManaGen::new),
    DAYBLOOM(DaybloomManaGen::new),
    ENDOFLAME(EndoflameManaGen::new),
    ENTROPINNYUM(EntropinnyumManaGen::new),
    GOURMARYLLIS(GourmaryllisManaGen::new),
    HYDROANGEAS(HydroangeasManaGen::new),
    NIGHTSHADE(NightshadeManaGen::new),
    SPECTROLUS(SpectrolusManaGen::new),
    THERMALILY(ThermalilyManaGen::new),
    // генерирующий всегда с одной и той же скоростью
    UNIVERSAL(UniversalManaGenWithOutCD::new),
    // генерирующий с зависимостью от времени горения
    UNIVERSAL_BURN(UniversalManaGenWithBurnTime::new),
    // генерирующий с зависимостью от жидкости
    UNIVERSAL_LIQUID(UniversalManaGenWithLiquid::new),
    // на основе Gourmaryllis
    UNIVERSAL_GOURMARYLLIS(UniversalGourmaryllisManaGen::new),
    // на основе Endoflame
    UNIVERSAL_ENDOFLAME(UniversalEndoflameManaGen::new),
    ;

    /**
     * Invoked once per useFlower call. For the ::new entries each call yields a new generator with
     * its own counters and fuel state.
     */
    private final Function<Flower, ManaGen> function;

    Producers(Function<Flower, ManaGen> function) {
        this.function = function;
    }

    /**
     * Applies the stored factory to the given flower. Generators keep per-instance state such as
     * ticksExisted and burn time, so one instance shared between tiles would share that state.
     */
    public ManaGen useFlower(Flower flower) {
        return function.apply(flower);
    }
}

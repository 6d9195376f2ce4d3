/*
 * Six module kinds, declared in order from economy to infinite lava.
 */
package ru.selmeria.greenhouses.common.data;

public enum ModuleType {
    ECONOMY,
    EFFICIENCY,
    SPEED,
    INFINITE_DAY,
    INFINITE_NIGHT,
    INFINITE_LAVA
}

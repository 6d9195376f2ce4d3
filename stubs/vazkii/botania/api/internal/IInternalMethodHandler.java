// Stand-in for Botania's internal method handler: the passive flower decay setting.
package vazkii.botania.api.internal;

public interface IInternalMethodHandler {
    int getPassiveFlowerDecay();
}

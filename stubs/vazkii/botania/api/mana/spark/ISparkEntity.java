// Stand-in for Botania's ISparkEntity: marks a spark entity.
package vazkii.botania.api.mana.spark;

public interface ISparkEntity {
}

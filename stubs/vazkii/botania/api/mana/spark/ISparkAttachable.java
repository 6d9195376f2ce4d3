// Stand-in for Botania's ISparkAttachable: a block a spark can sit on.
package vazkii.botania.api.mana.spark;

import net.minecraft.item.ItemStack;

public interface ISparkAttachable {
    boolean canAttachSpark(ItemStack stack);

    void attachSpark(ISparkEntity entity);

    int getAvailableSpaceForMana();

    ISparkEntity getAttachedSpark();

    boolean areIncomingTranfersDone();
}

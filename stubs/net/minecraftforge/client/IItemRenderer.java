// Stand-in for Forge's IItemRenderer: draws an item stack.
package net.minecraftforge.client;

import net.minecraft.item.ItemStack;

public interface IItemRenderer {
    void renderItem(ItemRenderType type, ItemStack stack, Object... data);

    enum ItemRenderType {
        /**
         * Only INVENTORY here; Forge also has ENTITY, EQUIPPED and other types.
         */
        INVENTORY
    }
}

// Stand-in for Minecraft's InventoryPlayer: 36 slots, the hotbar first.
package net.minecraft.entity.player;

import net.minecraft.inventory.InventoryBasic;

public class InventoryPlayer extends InventoryBasic {
    public InventoryPlayer(EntityPlayer player) {
        // There are no armour slots: 36 slots here, unlike Minecraft's 40.
        super("container.inventory", false, 36);
    }
}

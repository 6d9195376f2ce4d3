// Stand-in for Minecraft's CreativeTabs: a tab with an icon item.
package net.minecraft.creativetab;

import net.minecraft.item.Item;

public abstract class CreativeTabs {
    /**
     * The label is ignored here, unlike Minecraft, which keeps it and adds the tab to the tab
     * list.
     */
    public CreativeTabs(String label) {
    }

    public abstract Item func_78016_d();
}

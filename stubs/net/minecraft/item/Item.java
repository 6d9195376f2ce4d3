// Stand-in for Minecraft's Item: unlocalized name, creative tab listing, icons and the block-to-item lookup.
package net.minecraft.item;

import cpw.mods.fml.common.registry.GameRegistry;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IIcon;

public class Item {
    protected IIcon field_77791_bV;
    private String unlocalizedName = "";

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    /**
     * This stub ignores the tab, whereas Minecraft stores it as the item's creative tab.
     */
    public Item func_77637_a(CreativeTabs tab) {
        return this;
    }

    /**
     * This is fixed at 64 here, whereas Minecraft returns the item's max stack size, 64 by
     * default.
     */
    public int func_77639_j() {
        return 64;
    }

    public String func_77667_c(ItemStack stack) {
        return "item." + unlocalizedName;
    }

    public void func_150895_a(Item item, CreativeTabs tab, List items) {
        items.add(new ItemStack(item));
    }

    public IIcon func_77650_f(ItemStack stack) {
        return field_77791_bV;
    }

    public IIcon getIcon(ItemStack stack, int renderPass, EntityPlayer player, ItemStack usingItem, int useRemaining) {
        return func_77650_f(stack);
    }

    public void func_94581_a(IIconRegister register) {
        field_77791_bV = register.func_94245_a(unlocalizedName);
    }

    public boolean hasContainerItem(ItemStack stack) {
        return false;
    }

    public static Item func_150898_a(Block block) {
        return GameRegistry.itemOf(block);
    }
}

// Stand-in for Minecraft's Block: name, the few properties the mod sets, breaking and right-click hooks.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Block {
    public Block(Material material) {
    }

    /**
     * These setters ignore their argument and return this; Minecraft's Block stores the value.
     */
    public Block func_149663_c(String name) {
        return this;
    }

    public Block func_149752_b(float resistance) {
        return this;
    }

    public Block func_149711_c(float hardness) {
        return this;
    }

    public Block func_149658_d(String textureName) {
        return this;
    }

    public Block func_149647_a(CreativeTabs tab) {
        return this;
    }

    public int func_149645_b() {
        return 0;
    }

    public boolean func_149721_r() {
        return true;
    }

    public boolean func_149662_c() {
        return true;
    }

    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
    }

    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
        return false;
    }
}

/*
 * The greenhouse block is a rock-material block backed by a GreenhousesTile. When used, it opens a
 * screen; when broken, it scatters the tile's inventory. It skips standard block rendering and is
 * not treated as a full opaque cube.
 */
package ru.selmeria.greenhouses.common.level.block;

import static ru.selmeria.greenhouses.common.level.LevelContent.GREENHOUSES_NAME;
import static ru.selmeria.greenhouses.common.level.LevelContent.SPLIT_CHAR;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.common.service.ScreenService;

public class GreenhousesBlock extends BlockContainer {

    public GreenhousesBlock() {
        super(Material.field_151576_e);

        this.func_149752_b(2.0f);
        this.func_149711_c(2.0f);

        // The texture id is namespaced with the same colon form used for registry names.
        this.func_149658_d(GREENHOUSES_NAME + SPLIT_CHAR + "greenhouses_particles");

        this.func_149647_a(Greenhouses.TAB);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public int func_149645_b() {
        // A render type of -1 skips standard block rendering, so the tile renderer bound on the
        // client draws the block.
        return -1;
    }

    @Override
    public boolean func_149721_r() {
        // Both of these overrides report false, so the block is not treated as a solid opaque cube
        // and neighbouring faces stay visible.
        return false;
    }

    @Override
    public boolean func_149662_c() {
        return false;
    }

    @Override
    public void func_149749_a(World world, int x, int y, int z, Block block, int meta) {
        // Assumes the tile here is a GreenhousesTile; the inventory has to be read before the base
        // call at the end removes the tile.
        GreenhousesTile tile = (GreenhousesTile) world.func_147438_o(x, y, z);

        int size = tile.getInventory().func_70302_i_();

        for(int slotId = 0; slotId < size; ++slotId) {
            ItemStack stackInSlot = tile.getInventory().func_70301_a(slotId);

            if (stackInSlot != null) {
                // Each slot's drop point is randomised between 0.1 and 0.9 of the block on each
                // axis.
                float offsetX = world.field_73012_v.nextFloat() * 0.8F + 0.1F;
                float offsetY = world.field_73012_v.nextFloat() * 0.8F + 0.1F;
                float offsetZ = world.field_73012_v.nextFloat() * 0.8F + 0.1F;

                // Drop the stack in random portions of 10 to 30 items
                while(stackInSlot.field_77994_a > 0) {
                    // nextInt(21) gives 0 to 20, so each portion is 10 to 30 items, capped at what
                    // remains; a stack of 45 could drop as 30 and then 15, and the slot's stack is
                    // emptied in place.
                    int dropAmount = world.field_73012_v.nextInt(21) + 10;
                    if (dropAmount > stackInSlot.field_77994_a) {
                        dropAmount = stackInSlot.field_77994_a;
                    }

                    stackInSlot.field_77994_a -= dropAmount;

                    EntityItem itemEntity = new EntityItem(world, x + offsetX, y + offsetY, z + offsetZ, new ItemStack(stackInSlot.func_77973_b(), dropAmount, stackInSlot.func_77960_j()));
                    float multiplier = 0.05F;

                    // Small random sideways spread, plus a 0.2 upward push.
                    itemEntity.field_70159_w = (float)world.field_73012_v.nextGaussian() * multiplier;
                    itemEntity.field_70181_x = (float)world.field_73012_v.nextGaussian() * multiplier + 0.2F;
                    itemEntity.field_70179_y = (float)world.field_73012_v.nextGaussian() * multiplier;

                    // Each portion gets its own copy of the source stack's NBT.
                    if (stackInSlot.func_77942_o()) {
                        itemEntity.func_92059_d().func_77982_d((NBTTagCompound) stackInSlot.func_77978_p().func_74737_b());
                    }

                    world.func_72838_d(itemEntity);
                }

            }
        }

        super.func_149749_a(world, x, y, z, block, meta);
    }

    @Override
    public boolean func_149727_a(World world, int x, int y, int z, EntityPlayer activator, int side, float hitX, float hitY, float hitZ) {
        // On the client the click is reported as handled; only the server opens screen 0 for the
        // player.
        if (world.field_72995_K) {
            return true;
        }else{
            ScreenService.openTo(activator, 0, world, x, y, z);
            return true;
        }
    }

    public TileEntity func_149915_a(World world, int meta) {
        return new GreenhousesTile();
    }
}

/*
 * Runs a greenhouse block that keeps a flower stack in inventory slot 0 and, on the server, hands
 * that stack's count to a mana producer looked up from the stack, while acting as a mana pool on
 * the mana network with a fluid tank beside it. Mana, capacity, tank and flower are saved both to
 * disk and to the client sync packet, while inventory and producer state go to disk only. Changes
 * set a dirty flag, and the update method sends a packet at most once per 25 ms. Loading rebuilds
 * the producer before reading its saved state, so the order of those two steps matters.
 */
package ru.selmeria.greenhouses.common.level.tile;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.ISidedInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.MathHelper;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidHandler;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.container.inventory.GreenhouseInventory;
import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.producer.legacy.ManaGen;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

import vazkii.botania.api.internal.VanillaPacketDispatcher;
import vazkii.botania.api.mana.IManaPool;
import vazkii.botania.api.mana.IThrottledPacket;
import vazkii.botania.api.mana.ManaNetworkEvent;
import vazkii.botania.api.mana.spark.ISparkAttachable;
import vazkii.botania.api.mana.spark.ISparkEntity;
import vazkii.botania.common.core.handler.ManaNetworkHandler;

public class GreenhousesTile extends TileEntity implements IManaPool, IThrottledPacket, ISparkAttachable, IFluidHandler,
        IAnimatable, ISidedInventory {
    public static final String SLOT_TAG ="SlotId";
    public static final String INV_TAG ="Inventory";
    public static final String MANA_TAG ="Mana";
    public static final String MANA_CAP_TAG ="ManaCapacity";
    public static final String MANA_PRODUCER_TAG ="MANA_PRODUCER_TAG";
    /**
     * Kept between 0 and manaCapacity by recieveMana; a loaded value is taken as stored.
     */
    private int mana = 0;
    private int manaCapacity = 1000000;
    /**
     * Set by markDispatchable and fill; cleared only when the throttled packet is sent.
     */
    private boolean needUpdate;
    /**
     * Time of the last sync packet in milliseconds, used to space packets at least 25 ms apart.
     */
    private long startTime = System.currentTimeMillis();
    /**
     * Cached description of the slot 0 flower; compared with the live stack each server update to
     * detect a swap.
     */
    private Flower flower;
    private ManaGen manaProducer;
    /**
     * Single tank of 1,000,000 units, shown identically on every side.
     */
    private final FluidTank fluidTank = new FluidTank(1000000);
    private final GreenhouseInventory inventory = new GreenhouseInventory(this);
    private final AnimationFactory factory = new AnimationFactory(this);

    @Override
    public void func_145841_b(NBTTagCompound nbtTagCompound) {
        super.func_145841_b(nbtTagCompound);
        NBTTagList nbtTagList = new NBTTagList();
        // Empty slots are skipped, so reading back leaves them empty after the clear.
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            ItemStack itemStack = inventory.func_70301_a(i);
            if (itemStack != null) {
                NBTTagCompound tagCompound = new NBTTagCompound();
                // The slot index is kept in a byte, which holds every index below 128.
                tagCompound.func_74774_a(SLOT_TAG, (byte) i);
                itemStack.func_77955_b(tagCompound);
                nbtTagList.func_74742_a(tagCompound);
            }
        }
        nbtTagCompound.func_74782_a(INV_TAG, nbtTagList);
        saveAdditional(nbtTagCompound);
        if(manaProducer != null){
            manaProducer.writeNbt(nbtTagCompound);
        }
    }

    @Override
    public void func_145839_a(NBTTagCompound nbtTagCompound) {
        super.func_145839_a(nbtTagCompound);
        // Cleared first so slots missing from the saved list do not keep old stacks.
        inventory.clear();
        NBTTagList nbtTagList = nbtTagCompound.func_150295_c(INV_TAG, 10);
        for (int i = 0; i < nbtTagList.func_74745_c(); i++) {
            NBTTagCompound tagCompound = nbtTagList.func_150305_b(i);
            int slotIndex = tagCompound.func_74771_c(SLOT_TAG);
            inventory.func_70299_a(slotIndex, ItemStack.func_77949_a(tagCompound));
        }
        loadAdditional(nbtTagCompound);
        // The flower comes from loadAdditional just above; without a producer here, readNbt below
        // would have nowhere to put its state.
        if(flower != null && manaProducer == null){
            // A loaded tile has no producer yet: make it now, so that it takes its saved state
            Flower configured = Greenhouses.INSTANCE.fetchFlower(inventory.func_70301_a(0));
            manaProducer = configured != null ? configured.useProducer() : null;
        }
        if(manaProducer != null){
            manaProducer.readNbt(nbtTagCompound);
        }
    }

    @Override
    public Packet func_145844_m() {
        // Only the data of saveAdditional is sent, so the client gets mana, capacity, tank and
        // flower but no inventory or producer state.
        NBTTagCompound tagCompound = new NBTTagCompound();
        saveAdditional(tagCompound);
        return new S35PacketUpdateTileEntity(field_145851_c, field_145848_d, field_145849_e, 0, tagCompound);
    }

    @Override
    public void onDataPacket(NetworkManager networkManager, S35PacketUpdateTileEntity packet) {
        // Looks up whatever tile is at this position and loads the packet into it only if it is a
        // greenhouse.
        TileEntity tileEntity = field_145850_b.func_147438_o(field_145851_c, field_145848_d, field_145849_e);
        if (tileEntity instanceof GreenhousesTile) {
            GreenhousesTile greenhousesTile = (GreenhousesTile) tileEntity;
            greenhousesTile.loadAdditional(packet.func_148857_g());
        }
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // Takes the pool off the mana network; the update method adds it back while the tile still
        // reports itself valid.
        ManaNetworkEvent.removePool(this);
    }

    @Override
    public void onChunkUnload() {
        super.onChunkUnload();
        // Unloading goes through the same removal so an unloaded pool does not stay on the
        // network.
        func_145843_s();
    }

    @Override
    public void func_145845_h() {
        // Joins the network lazily on the first update, and again after any removal, unless the
        // tile is invalid.
        if (!ManaNetworkHandler.instance.isPoolIn(this) && !func_145837_r()) {
            ManaNetworkEvent.addPool(this);
        }
        long currentTime = System.currentTimeMillis();
        // Example: dirty at 1,000 ms with the last send at 990 ms waits; at 1,015 ms the 25 ms gap
        // is met and one packet goes out.
        if (needUpdate && currentTime - startTime >= 25) {
            VanillaPacketDispatcher.dispatchTEToNearbyPlayers(this);
            needUpdate = false;
            startTime = currentTime;
        }
        // Mana is made only when the world is not the client side; clients learn the result
        // through the sync packet.
        if(!field_145850_b.field_72995_K){
            produceMana();
        }
    }

    @Override
    public int func_70302_i_() {
        return inventory.func_70302_i_();
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return inventory.func_70301_a(slot);
    }

    @Override
    public ItemStack func_70298_a(int slot, int amount) {
        return inventory.func_70298_a(slot, amount);
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        return inventory.func_70304_b(slot);
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        inventory.func_70299_a(slot, stack);
    }

    @Override
    public String func_145825_b() {
        return inventory.func_145825_b();
    }

    @Override
    public boolean func_145818_k_() {
        return inventory.func_145818_k_();
    }

    @Override
    public int func_70297_j_() {
        return inventory.func_70297_j_();
    }

    @Override
    public void func_70296_d() {
        super.func_70296_d();
        markDispatchable();
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return inventory.func_70300_a(player);
    }

    @Override
    public void func_70295_k_() {

    }

    @Override
    public void func_70305_f() {

    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return inventory.func_94041_b(slot, stack);
    }

    private void produceMana() {
        ItemStack flowerStack = getInventory().func_70301_a(0);
        // An empty slot drops both flower and producer and marks for sync on every update while it
        // stays empty.
        if (flowerStack == null) {
            flower = null;
            manaProducer = null;
            markDispatchable();
            return;
        }
        // Covers a flower that arrived by load or packet without a producer; the producer is
        // rebuilt from the live stack.
        if(flower != null && manaProducer == null){
            flower = Greenhouses.INSTANCE.fetchFlower(flowerStack);
            manaProducer = flower != null ? flower.useProducer() : null;
            markDispatchable();
        }
        // Stack size is not compared, so a change in count keeps the producer and only changes the
        // amount passed below.
        if (flower == null
                || !flower.getFlower().func_77969_a(flowerStack)
                || !ItemStack.func_77970_a(flower.getFlower(), flowerStack)) {
            // The stack in the flower slot changed: look up its flower again
            manaProducer = null;
            flower = Greenhouses.INSTANCE.fetchFlower(flowerStack);
            if(flower == null){
                markDispatchable();
                return;
            }
            manaProducer = flower.useProducer();
            markDispatchable();
        }
        // A full pool skips production; mana already produced is never discarded here.
        if(manaProducer == null || mana >= manaCapacity){
            return;
        }
        // The producer gets the tile and the flower count, e.g. a stack of 4 passes 4.
        manaProducer.onUpdate(this, flowerStack.field_77994_a);
    }



    private void saveAdditional(NBTTagCompound compound) {
        compound.func_74768_a(MANA_TAG, mana);
        compound.func_74768_a(MANA_CAP_TAG, manaCapacity);
        fluidTank.writeToNBT(compound);
        if(flower != null){
            flower.serialize(compound);
        }
    }

    private void loadAdditional(NBTTagCompound compound) {
        mana = compound.func_74762_e(MANA_TAG);
        manaCapacity = compound.func_74762_e(MANA_CAP_TAG);
        fluidTank.readFromNBT(compound);
        // A compound without the flower tag clears the flower, so a sync for an empty greenhouse
        // removes it on the client.
        flower = compound.func_74764_b(Flower.FLOWER_TAG) ? new Flower(compound) : null;
    }

    public int getCurrentMana() {
        return mana;
    }

    @Override
    public void markDispatchable() {
        needUpdate = true;
    }

    @Override
    public boolean canAttachSpark(ItemStack itemStack) {
        return true;
    }

    @Override
    public void attachSpark(ISparkEntity iSparkEntity) {

    }

    @Override
    public int getAvailableSpaceForMana() {
        // Example: capacity 1,000,000 with 400,000 stored gives 600,000; the max keeps a stored
        // value above capacity from giving a negative.
        return Math.max(0, manaCapacity - getCurrentMana());
    }

    @Override
    public ISparkEntity getAttachedSpark() {
        // Looks for a spark in the block space directly above the tile
        List<ISparkEntity> sparks = field_145850_b.func_72872_a(ISparkEntity.class,
                AxisAlignedBB.func_72330_a(field_145851_c, field_145848_d + 1, field_145849_e, field_145851_c + 1, field_145848_d + 2, field_145849_e + 1));
        // Exactly one spark must be in the block space above; none or several both give null.
        return sparks.size() == 1 ? sparks.get(0) : null;
    }

    @Override
    public boolean areIncomingTranfersDone() {
        return false;
    }

    @Override
    public boolean isFull() {
        return true;
    }

    @Override
    public void recieveMana(int i) {
        int old = getCurrentMana();
        // Adds or removes mana with clamping, e.g. 999,500 plus 1,000 stops at 1,000,000, and 500
        // minus 2,000 stops at 0.
        mana = MathHelper.func_76125_a(getCurrentMana() + i, 0, manaCapacity);
        // Save and sync happen only when the clamped value actually changed.
        if (old != getCurrentMana()) {
            func_70296_d();
            markDispatchable();
        }
    }

    @Override
    public boolean canRecieveManaFromBursts() {
        return false;
    }

    @Override
    public boolean isOutputtingPower() {
        return true;
    }

    @Override
    public int getSlowdownFactor() {
        // Reads the block and metadata directly beneath the tile.
        Block blockBelow = field_145850_b.func_147439_a(field_145851_c, field_145848_d - 1, field_145849_e);
        // One block type gives a factor of 10, another with metadata 2 gives 5, and everything
        // else gives 0.
        if(blockBelow == Blocks.field_150391_bh){
            return 10;
        }
        if(blockBelow == Blocks.field_150346_d){
            int blockMeta = field_145850_b.func_72805_g(field_145851_c, field_145848_d-1, field_145849_e);
            if(blockMeta == 2){
                return 5;
            }
        }
        return 0;
    }

    @Override
    public int fill(ForgeDirection from, FluidStack resource, boolean doFill) {
        // Flags a sync even for a simulated fill or one that accepts nothing.
        needUpdate = true;
        return fluidTank.fill(resource, doFill);
    }

    @Override
    public FluidStack drain(ForgeDirection from, FluidStack resource, boolean doDrain) {
        // Drains only when the requested fluid matches the tank's; otherwise nothing leaves and
        // null is returned.
        if (resource != null && resource.isFluidEqual(fluidTank.getFluid())) {
            return fluidTank.drain(resource.amount, doDrain);
        }
        return null;
    }

    @Override
    public FluidStack drain(ForgeDirection from, int maxDrain, boolean doDrain) {
        return fluidTank.drain(maxDrain, doDrain);
    }

    @Override
    public boolean canFill(ForgeDirection from, Fluid fluid) {
        return true;
    }

    @Override
    public boolean canDrain(ForgeDirection from, Fluid fluid) {
        return true;
    }

    @Override
    public FluidTankInfo[] getTankInfo(ForgeDirection from) {
        return new FluidTankInfo[]{
                fluidTank.getInfo()
        };
    }

    @Override
    public void registerControllers(AnimationData animationData) {

    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }


    @Override
    public int[] func_94128_d(int side) {
        return inventory.func_94128_d(side);
    }

    @Override
    public boolean func_102007_a(int slot, ItemStack stack, int side) {
        return inventory.func_102007_a(slot, stack, side);
    }

    @Override
    public boolean func_102008_b(int slot, ItemStack stack, int side) {
        return inventory.func_102008_b(slot, stack, side);
    }

    public int getMana() {
        return mana;
    }

    public int getManaCapacity() {
        return manaCapacity;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public long getStartTime() {
        return startTime;
    }

    public Flower getFlower() {
        return flower;
    }

    public ManaGen getManaProducer() {
        return manaProducer;
    }

    public FluidTank getFluidTank() {
        return fluidTank;
    }

    public GreenhouseInventory getInventory() {
        return inventory;
    }
}

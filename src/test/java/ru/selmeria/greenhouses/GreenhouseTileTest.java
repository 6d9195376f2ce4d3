/*
 * Exercises the greenhouse tile directly: its place in Botania's mana network, spark lookup, fuel
 * burning, the slowdown from the block beneath, the fluid tank, automation access, NBT save and
 * load, the client update packet and both renderers. Most tests start from endoflame, which boots
 * an endoflame config, places the tile at 0,64,0 and loads a flower and five coal. tick steps
 * whichever tile the field holds.
 */
package ru.selmeria.greenhouses;

import static org.junit.jupiter.api.Assertions.*;

import cpw.mods.fml.client.registry.ClientRegistry;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.S35PacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.IItemRenderer;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.common.util.ForgeDirection;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;

import vazkii.botania.api.mana.spark.ISparkEntity;
import vazkii.botania.common.core.handler.ManaNetworkHandler;

class GreenhouseTileTest {
    @TempDir
    Path dir;

    World world = new World(false);
    GreenhousesTile tile;
    Greenhouses mod;

    /**
     * Sets the mod and tile fields that the tests read; callers do their own ticking.
     */
    private GreenhousesTile endoflame() throws Exception {
        mod = TestHost.boot(dir, "[" + TestHost.ENDOFLAME + "]", null);
        tile = TestHost.place(world);
        tile.func_70299_a(0, mod.flowersConfig.getValues().get(0).getFlower().func_77946_l());
        tile.func_70299_a(4, new ItemStack(Items.field_151044_h, 5, 0));
        return tile;
    }

    private void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) tile.func_145845_h();
    }

    @Test
    void poolJoinsTheNetworkHoldsAMillionAndGivesManaOut() throws Exception {
        // After one tick the pool is in the network.
        endoflame().func_145845_h();
        assertTrue(ManaNetworkHandler.instance.isPoolIn(tile));

        // recieveMana takes signed amounts: 5000 - 2000 = 3000, and adding 2000000 stops at the
        // 1000000 capacity.
        tile.recieveMana(5000);
        tile.recieveMana(-2000);
        assertEquals(3000, tile.getCurrentMana());
        tile.recieveMana(2000000);
        assertEquals(1000000, tile.getCurrentMana());

        tile.func_145843_s();
        assertFalse(ManaNetworkHandler.instance.isPoolIn(tile));
    }

    @Test
    void sparkInTheBlockAboveIsFound() throws Exception {
        endoflame();
        // A bare entity carrying only the ISparkEntity marker, placed in the middle of the block
        // column at a chosen height.
        class Spark extends Entity implements ISparkEntity {
            Spark(double y) {
                super(world);
                field_70165_t = 0.5;
                field_70163_u = y;
                field_70161_v = 0.5;
            }
        }
        // A spark two blocks up, at 66.5, is not attached; one at 65.5, in the block directly
        // above, is.
        world.func_72838_d(new Spark(66.5));
        assertNull(tile.getAttachedSpark());

        Spark spark = new Spark(65.5);
        world.func_72838_d(spark);
        assertSame(spark, tile.getAttachedSpark());
    }

    @Test
    void myceliumOrPodzolBelowSlowsTheFlower() throws Exception {
        endoflame();
        // With this block below, no coal is used for 68 ticks, and one goes on tick 69.
        world.func_147465_d(0, 63, 0, Blocks.field_150391_bh, 0, 3);
        tick(68);
        assertEquals(5, tile.func_70301_a(4).field_77994_a);
        tick(1);
        assertEquals(4, tile.func_70301_a(4).field_77994_a);

        // The other block below, set with metadata 2, gives a slowdown factor of 5.
        world.func_147465_d(0, 63, 0, Blocks.field_150346_d, 2, 3);
        assertEquals(5, tile.getSlowdownFactor());
    }

    @Test
    void fullPoolMakesNothing() throws Exception {
        // A pool already at 1000000 burns nothing: coal stays at 5 and mana at capacity through
        // 100 ticks.
        endoflame().recieveMana(1000000);
        tick(100);
        assertEquals(5, tile.func_70301_a(4).field_77994_a);
        assertEquals(1000000, tile.getCurrentMana());
    }

    @Test
    void pipesFillAndDrainTheTank() throws Exception {
        endoflame();
        // The tank takes all 5000 mB of water; while it holds water, lava is neither accepted nor
        // drained.
        assertEquals(5000, tile.fill(ForgeDirection.UNKNOWN, new FluidStack(FluidRegistry.WATER, 5000), true));
        assertEquals(0, tile.fill(ForgeDirection.UNKNOWN, new FluidStack(FluidRegistry.LAVA, 100), true));
        assertNull(tile.drain(ForgeDirection.UNKNOWN, new FluidStack(FluidRegistry.LAVA, 100), true));
        assertEquals(1000, tile.drain(ForgeDirection.UNKNOWN, new FluidStack(FluidRegistry.WATER, 1000), true).amount);
        assertEquals(500, tile.drain(ForgeDirection.UNKNOWN, 500, true).amount);
        // 5000 - 1000 - 500 leaves 3500 mB, and the drain by amount alone takes the water already
        // in the tank; capacity is 1000000 mB.
        assertEquals(3500, tile.getTankInfo(ForgeDirection.UNKNOWN)[0].fluid.amount);
        assertEquals(1000000, tile.getTankInfo(ForgeDirection.UNKNOWN)[0].capacity);
    }

    @Test
    void automationReachesTheFuelSlotsAndTakesNothingOut() throws Exception {
        endoflame();
        // Side 1 exposes only fuel slots 4 to 9, coal can go into slot 5 from that side, and no
        // slot from 0 to 9 gives its stack out.
        assertArrayEquals(new int[]{4, 5, 6, 7, 8, 9}, tile.func_94128_d(1));
        assertTrue(tile.func_102007_a(5, new ItemStack(Items.field_151044_h), 1));
        for (int slot = 0; slot < 10; slot++) assertFalse(tile.func_102008_b(slot, tile.func_70301_a(slot), 1));
    }

    @Test
    void nbtRoundTripKeepsInventoryManaTankFlowerAndProducerState() throws Exception {
        // 700 mB of water goes in and 81 ticks run; after them the tile holds 3 mana and 4 coal.
        endoflame().fill(ForgeDirection.UNKNOWN, new FluidStack(FluidRegistry.WATER, 700), true);
        tick(81);
        NBTTagCompound nbt = new NBTTagCompound();
        tile.func_145841_b(nbt);

        // The tile is rebuilt from the saved NBT and set at the same spot in the world before it
        // is checked.
        GreenhousesTile loaded = (GreenhousesTile) TileEntity.func_145827_c(nbt);
        world.func_147455_a(0, 64, 0, loaded);

        assertEquals(3, loaded.getCurrentMana());
        assertEquals(700, loaded.getFluidTank().getFluidAmount());
        assertEquals(4, loaded.func_70301_a(4).field_77994_a);
        assertTrue(loaded.getFlower().getFlower().func_77969_a(tile.func_70301_a(0)));
        // The field now points at the loaded tile so tick drives it.
        tile = loaded;
        tick(22);
        // 22 more ticks raise mana from 3 to 6 without using another coal, so the burn under way
        // came through the NBT.
        assertEquals(6, loaded.getCurrentMana());
        assertEquals(4, loaded.func_70301_a(4).field_77994_a);
    }

    @Test
    void loadedFlowerThatLeftTheConfigMakesNothing() throws Exception {
        endoflame().func_145845_h();
        NBTTagCompound nbt = new NBTTagCompound();
        tile.func_145841_b(nbt);
        // Rebooting with only a daybloom takes endoflame out of the config before the saved tile
        // is loaded.
        TestHost.boot(dir, "[" + TestHost.flower("daybloom", "", 10, "DAYBLOOM") + "]", null);

        tile = (GreenhousesTile) TileEntity.func_145827_c(nbt);
        world.func_147455_a(0, 64, 0, tile);
        tick(100);
        // The loaded tile finds no matching flower: 100 ticks give no mana and leave all five
        // coal.
        assertEquals(0, tile.getCurrentMana());
        assertEquals(5, tile.func_70301_a(4).field_77994_a);
    }

    @Test
    void descriptionPacketReachesNearbyClients() throws Exception {
        endoflame();
        EntityPlayer player = new EntityPlayer(world);
        // The player stands at the tile's height and has a network manager, so the tile has a
        // nearby client to send to.
        player.field_70163_u = 64;
        player.networkManager = new NetworkManager();
        world.func_72838_d(player);
        tile.recieveMana(500);
        tick(59);

        World client = new World(true);
        GreenhousesTile clientTile = (GreenhousesTile) new Greenhouses().levelContent.greenhousesBlock.func_149915_a(client, 0);
        client.func_147455_a(0, 64, 0, clientTile);
        // The client tile comes from the block of a fresh Greenhouses on a client world and reads
        // the first packet queued on the player's connection.
        clientTile.onDataPacket(player.networkManager, (S35PacketUpdateTileEntity) player.networkManager.outbound.poll());

        // The packet carries the 500 mana added above and the flower, read back with mana 3.
        assertEquals(500, clientTile.getCurrentMana());
        assertEquals(3, clientTile.getFlower().getMana());
    }

    @Test
    void renderersDrawTheModelAndTheFloatingFlower() throws Exception {
        endoflame().func_145845_h();
        ResourceLocation texture = new ResourceLocation("greenhouses", "textures/model/greenhouses.png");

        // The tile renderer draws the slot 0 flower as a floating item and binds greenhouses.png.
        ClientRegistry.getRenderer(GreenhousesTile.class).func_147500_a(tile, 0, 0, 0, 0);
        EntityItem floating = (EntityItem) ((RenderItem) RenderManager.field_78727_a.field_78729_o.get(EntityItem.class)).rendered;
        assertSame(tile.func_70301_a(0).func_77973_b(), floating.func_92059_d().func_77973_b());
        assertEquals(texture.toString(), Minecraft.func_71410_x().field_71446_o.bound.toString());

        // Clearing the bound texture makes the next check prove that the item renderer binds it
        // itself.
        Minecraft.func_71410_x().field_71446_o.bound = null;
        Item item = Item.func_150898_a(mod.levelContent.greenhousesBlock);
        MinecraftForgeClient.getItemRenderer(item).renderItem(IItemRenderer.ItemRenderType.INVENTORY, new ItemStack(item));
        assertEquals(texture.toString(), Minecraft.func_71410_x().field_71446_o.bound.toString());
    }
}

// Stand-in for FML's GameRegistry: registers and finds blocks, items and tiles by mod id and name.
package cpw.mods.fml.common.registry;

import cpw.mods.fml.common.Loader;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;

public class GameRegistry {
    private static final Map<String, Block> BLOCKS = new HashMap<>();
    private static final Map<String, Item> ITEMS = new HashMap<>();
    private static final Map<Object, UniqueIdentifier> IDS = new IdentityHashMap<>();
    private static final Map<Block, Item> BLOCK_ITEMS = new IdentityHashMap<>();
    private static final Set<String> MOD_IDS = new LinkedHashSet<>();

    public static Block registerBlock(Block block, Class<? extends ItemBlock> itemBlock, String name) {
        return registerBlock(Loader.instance().activeModId(), block, itemBlock, name);
    }

    public static Block registerBlock(String modId, Block block, Class<? extends ItemBlock> itemBlock, String name) {
        // A name registered twice silently replaces the first one here, where FML rejects it.
        UniqueIdentifier uid = new UniqueIdentifier(modId + ":" + name);
        BLOCKS.put(uid.toString(), block);
        IDS.put(block, uid);
        try {
            // A null item block class fails here with a NullPointerException, while FML registers
            // the block without an item.
            Item item = itemBlock.getConstructor(Block.class).newInstance(block);
            BLOCK_ITEMS.put(block, item);
            registerItem(modId, item, name);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't make the item of block " + uid, e);
        }
        return block;
    }

    public static void registerItem(Item item, String name) {
        registerItem(Loader.instance().activeModId(), item, name);
    }

    public static void registerItem(String modId, Item item, String name) {
        UniqueIdentifier uid = new UniqueIdentifier(modId + ":" + name);
        MOD_IDS.add(modId);
        ITEMS.put(uid.toString(), item);
        IDS.put(item, uid);
    }

    public static void registerTileEntity(Class<? extends TileEntity> tile, String id) {
        TileEntity.func_145826_a(tile, id);
    }

    public static Item findItem(String modId, String name) {
        return ITEMS.get(modId + ":" + name);
    }

    public static Block findBlock(String modId, String name) {
        return BLOCKS.get(modId + ":" + name);
    }

    public static UniqueIdentifier findUniqueIdentifierFor(Block block) {
        return IDS.get(block);
    }

    public static UniqueIdentifier findUniqueIdentifierFor(Item item) {
        return IDS.get(item);
    }

    public static Item itemOf(Block block) {
        return block == null ? null : BLOCK_ITEMS.get(block);
    }

    public static Set<String> modIds() {
        return MOD_IDS;
    }

    public static class UniqueIdentifier {
        public final String modId;
        public final String name;

        public UniqueIdentifier(String id) {
            int split = id.indexOf(':');
            this.modId = id.substring(0, split);
            this.name = id.substring(split + 1);
        }

        @Override
        public String toString() {
            return modId + ":" + name;
        }
    }
}

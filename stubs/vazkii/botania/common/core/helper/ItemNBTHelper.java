// Stand-in for Botania's ItemNBTHelper: a string from a stack's tag, or the default.
package vazkii.botania.common.core.helper;

import net.minecraft.item.ItemStack;

public class ItemNBTHelper {
    public static String getString(ItemStack stack, String key, String defaultValue) {
        if (stack == null || !stack.func_77942_o() || !stack.func_77978_p().func_74764_b(key)) return defaultValue;
        return stack.func_77978_p().func_74779_i(key);
    }
}

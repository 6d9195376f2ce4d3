// Stand-in for Minecraft's FontRenderer: 6 pixels a character; what is drawn is kept to be printed.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public int field_78288_b = 9;
    public final List<String> drawn = new ArrayList<>();

    public int func_78256_a(String text) {
        return text.length() * 6;
    }

    public int func_78276_b(String text, int x, int y, int color) {
        drawn.add(text);
        return x + func_78256_a(text);
    }

    public int func_78261_a(String text, int x, int y, int color) {
        return func_78276_b(text, x, y, color);
    }
}

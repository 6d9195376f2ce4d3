/*
 * Each direction draws one rectangle that covers the given fraction of an area and is anchored to
 * one of its edges, through four position calls on a tessellator the caller has already opened.
 * progress is used as given, so 0.5 fills half the area and values above 1 reach past it.
 */
package ru.selmeria.greenhouses.client.screen.component.progress;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.Tessellator;

public enum ProgressType {

    LEFT_RIGHT {
        @Override
        public void render(Tessellator tess, Minecraft mc, double x, double y, double width, double height, double progress) {
            double widthProgress = x + width * progress;
            tess.func_78377_a(x, y, 0);
            tess.func_78377_a(x, y + height, 0);
            tess.func_78377_a(widthProgress, y + height, 0);
            tess.func_78377_a(widthProgress, y, 0);
        }
    },
    RIGHT_LEFT {
        @Override
        public void render(Tessellator tess, Minecraft mc, double x, double y, double width, double height, double progress) {
            // With x 10, width 100 and progress 0.25, the bar runs from 85 to the right edge at
            // 110.
            double widthProgress = x + width - width * progress;
            tess.func_78377_a(widthProgress, y, 0);
            tess.func_78377_a(widthProgress, y + height, 0);
            tess.func_78377_a(x + width, y + height, 0);
            tess.func_78377_a(x + width, y, 0);
        }
    },
    TOP_BOTTOM {
        @Override
        public void render(Tessellator tess, Minecraft mc, double x, double y, double width, double height, double progress) {
            // Grows downward from y, so height 40 at progress 0.5 ends at y + 20.
            double heightProgress = y + height * progress;
            tess.func_78377_a(x, y, 0);
            tess.func_78377_a(x, heightProgress, 0);
            tess.func_78377_a(x + width, heightProgress, 0);
            tess.func_78377_a(x + width, y, 0);
        }
    },
    BOTTOM_TOP {
        @Override
        public void render(Tessellator tess, Minecraft mc, double x, double y, double width, double height, double progress) {
            // Anchored to the bottom edge: y 0, height 40 and progress 0.5 put the top at 20.
            double heightProgress = y + height - height * progress;
            tess.func_78377_a(x, heightProgress, 0);
            tess.func_78377_a(x, y + height, 0);
            tess.func_78377_a(x + width, y + height, 0);
            tess.func_78377_a(x + width, heightProgress, 0);
        }
    };

    /**
     * None of the four constants reads the mc argument.
     */
    public abstract void render(Tessellator tess, Minecraft mc, double x, double y, double width, double height, double progress);
}

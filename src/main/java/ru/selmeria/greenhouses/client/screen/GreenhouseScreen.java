/*
 * Shows the greenhouse inventory screen: a textured panel, framed module slots, a mana bar, a
 * fluid bar with a hover tooltip, and a line giving the mana the installed flowers produce. The
 * init step builds both bars from the tile. The update step copies current mana and fluid amounts
 * into them and uses the flower's fuel kinds to decide whether the fluid bar shows and whether the
 * container's fuel slots are on. The foreground and background draw steps then read those bars and
 * the tile back, so init must run before either draw.
 */
package ru.selmeria.greenhouses.client.screen;

import java.awt.Color;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.StatCollector;
import net.minecraftforge.fluids.FluidTank;

import org.lwjgl.opengl.GL11;

import ru.selmeria.greenhouses.client.screen.component.progress.FluidProgressComponent;
import ru.selmeria.greenhouses.client.screen.component.progress.ProgressComponent;
import ru.selmeria.greenhouses.client.screen.component.progress.ProgressType;
import ru.selmeria.greenhouses.common.Greenhouses;
import ru.selmeria.greenhouses.common.container.GreenhouseContainer;
import ru.selmeria.greenhouses.common.container.slot.AvailableSlot;
import ru.selmeria.greenhouses.common.data.Flower;
import ru.selmeria.greenhouses.common.data.ModuleType;
import ru.selmeria.greenhouses.common.data.module.PercentModule;
import ru.selmeria.greenhouses.common.level.tile.GreenhousesTile;
import ru.selmeria.greenhouses.common.service.ModuleService;

import vazkii.botania.common.core.helper.ItemNBTHelper;

public class GreenhouseScreen extends GuiContainer {
    private ProgressComponent manaProgress;
    private ProgressComponent fluidProgress;
    private final GreenhousesTile tile;
    public static final ResourceLocation SCREEN_BACKGROUND = new ResourceLocation("greenhouses", "textures/ui/screen_background.png");

    public GreenhouseScreen(EntityPlayer player, GreenhousesTile tile) {
        super(new GreenhouseContainer(player, tile));
        this.tile = tile;
        // The panel is 219 by 202 pixels; the width positions the fluid bar and centres the mana
        // text, and the height places that text vertically.
        this.field_146999_f = 219;
        this.field_147000_g = 202;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Bars are placed from the screen's left and top offsets, so they are rebuilt each time
        // this runs; the mana bar sits 7 px in, 34 by 79, filling bottom to top, with capacity
        // read from the tile only here.
        manaProgress = (ProgressComponent) new ProgressComponent(tile.getCurrentMana(), tile.getManaCapacity(), ProgressType.BOTTOM_TOP)
                .pos(field_147003_i + 7, field_147009_r + 5, 0)
                .bounds(34, 79)
                .color(new Color(0x34EEEE));

        FluidTank tank = tile.getFluidTank();
        // With the 219 px width, width minus 69 puts the fluid bar at left + 150, so its 34 px
        // span ends 35 px before the right edge.
        fluidProgress = (ProgressComponent) new FluidProgressComponent(tank)
                .pos(field_147003_i + field_146999_f - 69, field_147009_r + 5, 0)
                .bounds(34, 79);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();

        manaProgress.setProgress(tile.getCurrentMana());
        fluidProgress.setProgress(tile.getFluidTank().getFluidAmount());

        // Both flags stay false without a flower or when it has no fuels, which hides the fluid
        // bar and passes false to the container's fuel slot toggle.
        boolean hasFluidFuel = false;
        boolean hasSolidFuel = false;

        Flower flower = tile.getFlower();
        if (flower != null && flower.hasFuels()) {
            hasFluidFuel = flower.hasFluid();
            hasSolidFuel = flower.hasSolid();
        }

        fluidProgress.setVisible(hasFluidFuel);
        castContainer().turnAllFuelSlots(hasSolidFuel);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float deltaTick) {
        super.func_73863_a(mouseX, mouseY, deltaTick);
        RenderHelper.func_74518_a();

        manaProgress.render(field_146297_k, mouseX, mouseY, deltaTick);
        // Only the fluid bar's tooltip is drawn here; Component.renderTooltip shows it only while
        // the mouse is inside the bar's bounds and the bar is visible.
        fluidProgress.renderTooltip(fluidProgress.getTooltips(), field_146297_k, mouseX, mouseY, ((FluidProgressComponent)fluidProgress).tooltipColor);

        RenderHelper.func_74519_b();
    }

    @Override
    protected void func_146976_a(float deltaTick, int mouseX, int mouseY) {
        GL11.glColor4f(1, 1, 1, 1);
        GL11.glEnable(GL11.GL_BLEND);
        field_146297_k.field_71446_o.func_110577_a(SCREEN_BACKGROUND);

        Tessellator tess = Tessellator.field_78398_a;
        tess.func_78382_b();
        // Copies the whole panel from the texture's top-left corner; slot frames and bar
        // backgrounds join the same batch and are drawn in one flush below.
        this.quadTex(tess, field_147003_i, field_147009_r, 0, 0, field_146999_f, field_147000_g);

        for(int slotId = 0; slotId < field_147002_h.field_75151_b.size(); slotId++) {
            Slot slot = (Slot) field_147002_h.field_75151_b.get(slotId);

            if (slot instanceof AvailableSlot) {
                int slotPosX = this.field_147003_i + slot.field_75223_e - 1;
                int slotPosY = this.field_147009_r + slot.field_75221_f - 1;
                // Each AvailableSlot gets an 18 by 18 frame taken from texture position (238,
                // 238), shifted 1 px up and left to surround the slot's 16 px area.
                this.quadTex(tess, slotPosX, slotPosY, 238, 238, 18, 18);
            }
        }

        manaProgress.background(tess, field_146297_k, mouseX, mouseY, deltaTick);
        fluidProgress.background(tess, field_146297_k, mouseX, mouseY, deltaTick);

        tess.func_78381_a();

        int manaProduce = tile.getFlower() != null ? tile.getFlower().getMana() : 0;

        ItemStack flowerStack = castContainer().func_75139_a(0).func_75211_c();
        // An empty flower slot counts as zero flowers, so the text then shows 0.
        int flowerAmount = flowerStack != null ? flowerStack.field_77994_a : 0;

        // Scans module slots 1 to 3 in order and takes the percent of the first efficiency module
        // found; with none, percent is 0 and the plain formula below is used.
        double percent = IntStream.range(1, 4)
                .mapToObj(i -> tile.getInventory().func_70301_a(i))
                .filter(Objects::nonNull)
                .map(ModuleService::takeOf)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .filter(module -> module.getModuleType() == ModuleType.EFFICIENCY)
                .mapToDouble(module -> ((PercentModule) module).getPercent()).findFirst()
                .orElse(0);

        String flowerType = ItemNBTHelper.getString(flowerStack, "type", "null");
        if (!flowerType.equals("gourmaryllis")) {
            String miscGenerateMana = StatCollector.func_74838_a(Greenhouses.MOD_ID + ".misc.produce.mana");
            // The boosted per-flower rate is truncated to int before multiplying by the stack
            // size: a rate of 100 with percent 0.25 and 4 flowers gives (int)125 * 4 = 500.
            String text = percent == 0 ? String.format(miscGenerateMana, manaProduce * flowerAmount) : String.format(miscGenerateMana, (int)(manaProduce + (manaProduce * percent)) * flowerAmount);
            int textWidth = this.field_146297_k.field_71466_p.func_78256_a(text);
            // Centres the text across the panel width less 28 px, and sets it at half of the
            // height less the font height and 5 px.
            this.field_146297_k.field_71466_p.func_78276_b(text, this.field_147003_i + (field_146999_f - 28 - textWidth) / 2, this.field_147009_r + (field_147000_g - this.field_146297_k.field_71466_p.field_78288_b - 5) / 2, 0xFFFFFF);
        }
        // The fluid bar is drawn after the text, so it covers the text where they overlap.
        fluidProgress.render(field_146297_k, mouseX, mouseY, deltaTick);
    }

    private GreenhouseContainer castContainer() {
        // The container is always the GreenhouseContainer built in the constructor, so this cast
        // holds.
        return (GreenhouseContainer) field_147002_h;
    }

    private void quadTex(Tessellator tess, int x, int y, int u, int v, int width, int height) {
        // 0.00390625 is 1/256, turning texel positions into 0 to 1 texture coordinates for a 256
        // px sheet; for example, u = 238 maps to about 0.93.
        float textPixel = 0.00390625F;
        tess.func_78374_a(x, y+height, this.field_73735_i, u*textPixel, (v+height)*textPixel);
        tess.func_78374_a(x+width, y+height, this.field_73735_i, (u+width) *textPixel, (v+height)*textPixel);
        tess.func_78374_a(x+width, y, this.field_73735_i, (u+width)*textPixel, v*textPixel);
        tess.func_78374_a(x, y, this.field_73735_i, u*textPixel, v*textPixel);
    }
}

/*
 * Draws the client-side panel for DustMachineMenu: a 176x166 background from the dust_machine_gui
 * sheet, a water gauge at 8,16, a progress arrow at 93,35 and a red energy gauge at 125,16. Each
 * part is scaled from f_97732_ getters that are read fresh on every frame. m_88315_ wraps the
 * inherited pass and adds hover tooltips over the same two gauge rectangles, and m_280003_ writes
 * two grey labels.
 */
package com.fenronia.client.screen;

import com.fenronia.menu.DustMachineMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class DustMachineScreen extends AbstractContainerScreen<DustMachineMenu> {

    private static final ResourceLocation GUI = new ResourceLocation("deepsky", "textures/gui/dust_machine_gui.png");

    public DustMachineScreen(DustMachineMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        // m_7286_ reuses these values, 176 and 166, as the size of the background region cut from
        // the 256x256 sheet.
        this.f_97726_ = 176;
        this.f_97727_ = 166;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Resets the tint to opaque white so the texture keeps its own colours.
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        graphics.m_280163_(GUI, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_, 256, 256);

        // Draw water tank (16x52 area at 8,16), fill from the bottom plus dark overlay
        int waterAmount = f_97732_.getWaterAmount();
        int maxWaterAmount = f_97732_.getMaxWaterAmount();
        if (maxWaterAmount > 0) {
            // The float math keeps 52 * amount from overflowing int. For example, 500 of 1000 mB
            // gives 26 pixels, and because the cast truncates, amounts below 1/52 of the maximum
            // draw no fill.
            int waterHeight = (int) (52.0f * waterAmount / maxWaterAmount);
            if (waterHeight > 0) {
                int waterX = f_97735_ + 8;
                // Anchors the fill to the tank bottom: with 26 pixels, its top sits 16 + 26 = 42
                // below f_97736_.
                int waterY = f_97736_ + 16 + (52 - waterHeight);
                graphics.m_280509_(waterX, waterY, waterX + 16, waterY + waterHeight, 0xFF3F76E4);
            }
            // Half-transparent black is laid over the whole tank after the fill, so filled and
            // empty parts are both darkened. The block is skipped when the maximum is 0, which
            // also avoids dividing by zero.
            graphics.m_280509_(f_97735_ + 8, f_97736_ + 16, f_97735_ + 8 + 16, f_97736_ + 16 + 52, 0x80000000);
        }

        // Draw progress arrow
        int processTime = f_97732_.getProcessTime();
        int processTimeMax = f_97732_.getProcessTimeMax();
        if (processTimeMax > 0 && processTime > 0) {
            // Takes a strip from the sheet at 176,0, just right of the background region, 17
            // pixels tall. For example, 50 of 200 ticks gives 6 of 24 pixels.
            int arrowWidth = (int) (24.0f * processTime / processTimeMax);
            if (arrowWidth > 0) {
                int arrowFullX = f_97735_ + 93;
                int arrowFullY = f_97736_ + 35;
                graphics.m_280163_(GUI, arrowFullX, arrowFullY, 176, 0, arrowWidth, 17, 256, 256);
            }
        }

        // Draw energy tank (16x52 area at 125,16), fill from the bottom plus dark overlay
        int energyAmount = f_97732_.getEnergyStored();
        int maxEnergyAmount = f_97732_.getMaxEnergyStored();
        if (maxEnergyAmount > 0) {
            int energyHeight = (int) (52.0f * energyAmount / maxEnergyAmount);
            if (energyHeight > 0) {
                int energyX = f_97735_ + 125;
                int energyY = f_97736_ + 16 + (52 - energyHeight);
                graphics.m_280509_(energyX, energyY, energyX + 16, energyY + energyHeight, 0xFFFF0000);
            }
            graphics.m_280509_(f_97735_ + 125, f_97736_ + 16, f_97735_ + 125 + 16, f_97736_ + 16 + 52, 0x80000000);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // Tooltips are drawn after everything else so they sit on top.
        this.m_280072_(graphics, mouseX, mouseY);

        // Tooltip for water
        if (this.m_6774_(8, 16, 16, 52, mouseX, mouseY)) {
            int water = f_97732_.getWaterAmount();
            int maxWater = f_97732_.getMaxWaterAmount();
            graphics.m_280557_(this.f_96547_, net.minecraft.network.chat.Component.m_237113_(water + " / " + maxWater + " mB Water"), mouseX, mouseY);
        }

        // Tooltip for energy
        if (this.m_6774_(125, 16, 16, 52, mouseX, mouseY)) {
            int energy = f_97732_.getEnergyStored();
            int maxEnergy = f_97732_.getMaxEnergyStored();
            graphics.m_280557_(this.f_96547_, net.minecraft.network.chat.Component.m_237113_(energy + " / " + maxEnergy + " FE"), mouseX, mouseY);
        }
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040, false);
        graphics.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
    }
}

/*
 * Shows the RuneInjectorT2Menu panel as a single 176x166 texture with no gauges or labels. m_7286_
 * binds rune_injector_t2 and draws it centred, m_88315_ wraps the inherited pass between m_280273_
 * and m_280072_, and m_280003_ draws nothing.
 */
package com.fenronia.client.screen;

import com.fenronia.menu.RuneInjectorT2Menu;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class RuneInjectorT2Screen extends AbstractContainerScreen<RuneInjectorT2Menu> {
    private static final ResourceLocation BG = new ResourceLocation("deepsky", "textures/gui/rune_injector_t2.png");
    private static final int GUI_W = 176;
    private static final int GUI_H = 166;

    public RuneInjectorT2Screen(RuneInjectorT2Menu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderTexture(0, BG);
        int x = (this.f_96543_ - this.f_97726_) / 2;
        // Centring is computed here rather than taken from f_97735_ and f_97736_. With f_96544_ at
        // 300, y = (300 - 166) / 2 = 67.
        int y = (this.f_96544_ - this.f_97727_) / 2;
        // Texture size equals the drawn size, so the whole image maps onto the panel at one pixel
        // per pixel.
        graphics.m_280163_(BG, x, y, 0, 0, this.f_97726_, this.f_97727_, GUI_W, GUI_H);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Remove title text
    }
}

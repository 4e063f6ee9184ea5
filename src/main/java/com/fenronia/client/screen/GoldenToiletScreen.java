/*
 * Draws the client-side panel for GoldenToiletMenu: the toiletgui texture over 176x166, then a
 * 100x10 bar that shows f_97732_.getTotal() against a fixed 1024. m_7286_ paints the track, the
 * per-column fill and a 1-pixel border in that order, and each layer covers the one before it.
 * m_280003_ replaces the usual labels with the current total to the left of the bar and 1024 to
 * its right.
 */
package com.fenronia.client.screen;

import com.fenronia.menu.GoldenToiletMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Golden Toilet 的可视化界面：
 * - 加载自定义背景（176x166 贴图）；
 * - 绘制渐变进度条，长度与 total 值映射；
 * - 文本显示当前 total 与最大 1024。
 */
public class GoldenToiletScreen extends AbstractContainerScreen<GoldenToiletMenu> {
    private static final ResourceLocation BG = new ResourceLocation("deepsky", "textures/gui/toiletgui.png");
    // 贴图坐标与进度条相关常量
    private static final int GUI_W = 176;
    private static final int GUI_H = 166;
    private static final int INPUT_SLOT_X = 81;
    private static final int INPUT_SLOT_CENTER = 89;
    private static final int BAR_WIDTH = 100;
    /**
     * 89 - 100 / 2 = 39, so the bar spans x 39 to 139 and is centred on x 89.
     */
    private static final int BAR_X = INPUT_SLOT_CENTER - BAR_WIDTH / 2;
    private static final int BAR_Y = 10;
    private static final int BAR_HEIGHT = 10;
    private static final int MAX_TOTAL = 256 * 4;

    public GoldenToiletScreen(GoldenToiletMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        com.mojang.blaze3d.systems.RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        // 开启混合
        com.mojang.blaze3d.systems.RenderSystem.enableBlend();
        com.mojang.blaze3d.systems.RenderSystem.defaultBlendFunc();
        // 画背景
        graphics.m_280163_(BG, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_, f_97726_, f_97727_);

        int total = f_97732_.getTotal();
        // The clamp keeps totals above 1024 inside the track. For example, 512 gives 0.5 and 50
        // filled columns, and a negative total gives no fill.
        float progress = Math.min(total / (float) MAX_TOTAL, 1.0f);
        int filledWidth = (int) (BAR_WIDTH * progress);

        // 先画背景轨道
        graphics.m_280509_(f_97735_ + BAR_X, f_97736_ + BAR_Y, f_97735_ + BAR_X + BAR_WIDTH, f_97736_ + BAR_Y + BAR_HEIGHT, 0xFF2C2C2C);

        if (filledWidth > 0) {
            int startColor = 0xFFD13A2C;
            int endColor = 0xFF8E024E;
            // 使用简单逐列渐变
            for (int i = 0; i < filledWidth; i++) {
                // Colour depends on a column's position in the full bar, not on the fill length.
                // At 50 columns the last one has t 0.49 and red 209 * 0.51 + 142 * 0.49 ≈ 176.
                float t = i / (float) BAR_WIDTH;
                int r = (int) (0xD1 * (1 - t) + 0x8E * t);
                int g = (int) (0x3A * (1 - t) + 0x02 * t);
                int b = (int) (0x2C * (1 - t) + 0x4E * t);
                int color = 0xFF000000 | (r << 16) | (g << 8) | b;
                graphics.m_280509_(f_97735_ + BAR_X + i, f_97736_ + BAR_Y, f_97735_ + BAR_X + i + 1, f_97736_ + BAR_Y + BAR_HEIGHT, color);
            }
        }

        // 边框
        int borderColor = 0xFF000000;
        // Drawn after the fill, the four strips cover the track's outer rows and columns,
        // including the first and last filled columns.
        graphics.m_280509_(f_97735_ + BAR_X, f_97736_ + BAR_Y, f_97735_ + BAR_X + BAR_WIDTH, f_97736_ + BAR_Y + 1, borderColor);
        graphics.m_280509_(f_97735_ + BAR_X, f_97736_ + BAR_Y + BAR_HEIGHT - 1, f_97735_ + BAR_X + BAR_WIDTH, f_97736_ + BAR_Y + BAR_HEIGHT, borderColor);
        graphics.m_280509_(f_97735_ + BAR_X, f_97736_ + BAR_Y, f_97735_ + BAR_X + 1, f_97736_ + BAR_Y + BAR_HEIGHT, borderColor);
        graphics.m_280509_(f_97735_ + BAR_X + BAR_WIDTH - 1, f_97736_ + BAR_Y, f_97735_ + BAR_X + BAR_WIDTH, f_97736_ + BAR_Y + BAR_HEIGHT, borderColor);

        com.mojang.blaze3d.systems.RenderSystem.disableBlend();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        this.m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // 默认标题被自定义进度文字替代
        int total = f_97732_.getTotal();
        String currentText = String.valueOf(total);
        // Right-aligns the number so it ends 5 pixels left of the bar; a width of 12 starts it at
        // 39 - 12 - 5 = 22. No f_97735_ offset is added here, unlike the bar in m_7286_.
        graphics.m_280056_(this.f_96547_, currentText, BAR_X - this.f_96547_.m_92895_(currentText) - 5, BAR_Y + 1, 0x404040, false);
        String maxText = String.valueOf(MAX_TOTAL);
        graphics.m_280056_(this.f_96547_, maxText, BAR_X + BAR_WIDTH + 5, BAR_Y + 1, 0x404040, false);
    }
}

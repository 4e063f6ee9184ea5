// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

public final class TextColor {
    private final int value;

    private TextColor(int value) { this.value = value & 0xFFFFFF; }

    @Nullable
    public static TextColor m_131270_(ChatFormatting format) {
        Integer rgb = format.m_126665_();
        // Here each call builds a new color object, while the game hands back one cached instance
        // per format.
        return rgb == null ? null : new TextColor(rgb);
    }

    @Override
    public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }

    @Override
    public int hashCode() { return Integer.hashCode(value); }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public enum ChatFormatting {
    DARK_RED(0xAA0000), DARK_PURPLE(0xAA00AA), GOLD(0xFFAA00), GRAY(0xAAAAAA),
    BLUE(0x5555FF), GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555),
    LIGHT_PURPLE(0xFF55FF), YELLOW(0xFFFF55), WHITE(0xFFFFFF),
    RESET(null);

    @Nullable
    private final Integer color;

    ChatFormatting(@Nullable Integer color) { this.color = color; }

    @Nullable
    public Integer m_126665_() { return color; }
}

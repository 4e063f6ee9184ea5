// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

public class Style {
    public static final Style f_131099_ = new Style(null);

    @Nullable private final TextColor color;

    private Style(@Nullable TextColor color) { this.color = color; }

    @Nullable
    public TextColor m_131135_() { return color; }

    public Style m_131148_(@Nullable TextColor color) { return new Style(color); }

    // applyFormat: a colour replaces the colour, RESET clears the style; nothing reads bold, italic and the like here.
    public Style m_131157_(ChatFormatting format) {
        if (format == ChatFormatting.RESET) return f_131099_;
        TextColor color = TextColor.m_131270_(format);
        return color == null ? this : m_131148_(color);
    }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.client.gui;

public class Font {
    /** Stand-in constructor: a fixed-width font, 6 pixels per character. */
    public Font() {}

    public int m_92895_(String text) { return text == null ? 0 : text.length() * 6; }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237115_(String key) { return new MutableComponent(null, key, new Object[0]); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }

    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, null); }

    static MutableComponent m_237119_() { return new MutableComponent("", null, null); }

    /** The text as shown: translations resolved through net.minecraft.locale.Language, siblings appended. */
    String getString();

    Style m_7383_();

    MutableComponent m_6881_();
}

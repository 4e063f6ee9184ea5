// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();

    public static Language m_128107_() { return INSTANCE; }

    public String m_6834_(String key) { return entries.getOrDefault(key, key); }

    /** Stand-in: adds translations (the host loads assets/<modid>/lang/en_us.json through this). */
    public void load(Map<String, String> translations) { entries.putAll(translations); }
}

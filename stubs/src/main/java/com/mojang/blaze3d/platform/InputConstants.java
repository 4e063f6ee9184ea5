// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

public class InputConstants {
    public enum Type {
        KEYSYM;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key m_84895_(int value) {
            synchronized (keys) {
                return keys.computeIfAbsent(value, v -> new Key(v));
            }
        }
    }

    public static final class Key {
        private final int value;

        private Key(int value) { this.value = value; }

        public int m_84873_() { return value; }
    }
}

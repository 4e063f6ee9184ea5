// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class InputConstants {
    public enum Type {
        KEYSYM, SCANCODE, MOUSE;

        private final Map<Integer, Key> keys = new HashMap<>();

        public Key m_84895_(int value) {
            synchronized (keys) {
                return keys.computeIfAbsent(value, v -> new Key(this, v));
            }
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;

        private Key(Type type, int value) { this.type = type; this.value = value; }

        public Type m_84868_() { return type; }
        public int m_84873_() { return value; }

        @Override public boolean equals(Object o) {
            return this == o || o instanceof Key k && k.type == type && k.value == value;
        }
        @Override public int hashCode() { return Objects.hash(type, value); }
        @Override public String toString() { return type + ":" + value; }
    }
}

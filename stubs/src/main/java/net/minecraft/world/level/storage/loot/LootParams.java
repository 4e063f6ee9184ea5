// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import org.jetbrains.annotations.Nullable;

/** The parameters of a loot roll (the stand-in has no loot tables: Block.m_49635_ getDrops reads the builder). */
public class LootParams {
    public static class Builder {
        private final Map<LootContextParam<?>, Object> params = new HashMap<>();

        /**
         * This stub drops the level, unlike Minecraft's builder, which keeps it and returns it
         * from getLevel.
         */
        public Builder(ServerLevel level) { }

        /** withParameter */
        public <T> Builder m_287286_(LootContextParam<T> param, T value) { params.put(param, value); return this; }

        /** withOptionalParameter */
        public <T> Builder m_287289_(LootContextParam<T> param, @Nullable T value) {
            if (value == null) params.remove(param); else params.put(param, value);
            return this;
        }

        /** getOptionalParameter */
        @SuppressWarnings("unchecked")
        @Nullable public <T> T m_287159_(LootContextParam<T> param) { return (T) params.get(param); }
    }
}

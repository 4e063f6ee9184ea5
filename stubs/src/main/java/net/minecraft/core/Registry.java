// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public interface Registry<T> {
    /** get: the entry with that name (a defaulted registry gives its default when absent, others null). */
    @Nullable T m_7745_(@Nullable ResourceLocation name);
}

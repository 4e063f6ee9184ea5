// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.RegistryManager;

public interface RegistryAccess {
    /** The one registry access of the stand-in, backed by the Forge registries (and the vanilla-only creative tab one). */
    RegistryAccess INSTANCE = new RegistryAccess() {
        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
            Registry<E> registry = (Registry<E>) (Registry<?>) RegistryManager.ACTIVE.getRegistry((ResourceKey) key);
            if (registry == null) throw new IllegalStateException("Missing registry: " + key);
            return registry;
        }
    };

    /** registryOrThrow */
    <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key);
}

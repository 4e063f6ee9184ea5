// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import org.jetbrains.annotations.Nullable;

public class RegistryManager {
    public static final RegistryManager ACTIVE = new RegistryManager();

    private RegistryManager() {}

    /** The registry with that key (the stand-in also answers for its vanilla-only creative tab registry), or null. */
    @SuppressWarnings("unchecked")
    public <V> @Nullable ForgeRegistry<V> getRegistry(ResourceKey<? extends Registry<V>> key) {
        return (ForgeRegistry<V>) ForgeRegistries.lookup(key);
    }
}

// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;
import java.util.function.Supplier;

/** A name in a registry; get() looks the name up every time. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;

    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry.getRegistryKey());
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid) {
        return new RegistryObject<>(name, registryKey);
    }

    @SuppressWarnings("unchecked")
    private @Nullable T value() {
        ForgeRegistry<?> registry = ForgeRegistries.lookup(registryKey);
        return registry != null && registry.containsKey(name) ? (T) registry.getValue(name) : null;
    }

    @Override
    public T get() {
        T value = value();
        Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
        return value;
    }

    public boolean isPresent() { return value() != null; }

    public ResourceLocation getId() { return name; }

    /**
     * Forge's RegistryObject defines equals and hashCode by name; this stub does not, so two
     * objects for one name are unequal.
     */
    @Override
    public String toString() { return "RegistryObject[" + name + "]"; }
}

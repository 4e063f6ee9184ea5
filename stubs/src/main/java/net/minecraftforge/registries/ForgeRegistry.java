// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

/** A name -> value map in registration order. Also serves the stand-in's vanilla-only registries (creative tabs). */
public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private final ResourceKey<Registry<V>> key;
    private final @Nullable Supplier<V> defaultValue;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    ForgeRegistry(ResourceKey<Registry<V>> key, @Nullable Supplier<V> defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    @Override public ResourceLocation getRegistryName() { return key.m_135782_(); }

    @Override
    public void register(ResourceLocation name, V value) {
        // No lock is checked, so registering succeeds at any time; Forge refuses additions once a
        // registry is frozen.
        if (value == null) throw new IllegalArgumentException("Can't register null under " + name + " in " + getRegistryName());
        V old = byName.get(name);
        if (old == value) return;
        if (old != null) throw new IllegalStateException("The name " + name + " has been registered twice in " + getRegistryName() + ", for " + old + " and " + value);
        ResourceLocation oldName = byValue.get(value);
        if (oldName != null) throw new IllegalStateException("The object " + value + " has been registered twice in " + getRegistryName() + ", as " + oldName + " and " + name);
        byName.put(name, value);
        byValue.put(value, name);
    }

    @Override public boolean containsKey(ResourceLocation name) { return byName.containsKey(name); }

    @Override
    public @Nullable V getValue(ResourceLocation name) {
        V value = byName.get(name);
        return value != null || defaultValue == null ? value : defaultValue.get();
    }

    @Override public @Nullable ResourceLocation getKey(V value) { return byValue.get(value); }
    @Override public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byName.keySet()); }
    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(byName.values()); }

    @Override public @Nullable V m_7745_(@Nullable ResourceLocation name) { return name == null ? null : getValue(name); }
}

/*
 * Declares three resource keys under the deepsky namespace, typed by their declared type as
 * configured-feature keys. A key holds only a namespace and path, so a lookup with it finds a
 * feature only if one exists under that exact location.
 */
package com.fenronia.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * Holds only static constants; each key is built once when the class is first loaded.
 */
public class ModConfiguredFeatures {

    // =================== FEATURE GOLDEN POOP ===================

    public static final ResourceKey<ConfiguredFeature<?, ?>> GOLDEN_POOP_SURFACE = ResourceKey.m_135785_(
            Registries.f_256911_,
            new ResourceLocation("deepsky", "golden_poop_surface")
    );

    // =================== DEEP TREE ===================

    public static final ResourceKey<ConfiguredFeature<?, ?>> DEEP_TREE =
            ResourceKey.m_135785_(
                    Registries.f_256911_,
                    new ResourceLocation("deepsky", "deep_tree")
            );

    /**
     * The path string is the key's identity: changing sky_tree makes a different key rather than
     * renaming the existing one.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> SKY_TREE =
        ResourceKey.m_135785_(
                Registries.f_256911_,
                new ResourceLocation("deepsky", "sky_tree")
        );

}

/*
 * Declares one placed-feature key, deepsky:golden_poop_surface_placed; it only names the entry, so
 * lookups succeed only against a placed feature registered at that exact path.
 */
package com.fenronia.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class ModPlacedFeatures {

    public static final ResourceKey<PlacedFeature> GOLDEN_POOP_SURFACE_PLACED =
            ResourceKey.m_135785_(
                    Registries.f_256988_,
                    new ResourceLocation("deepsky", "golden_poop_surface_placed")
            );

}

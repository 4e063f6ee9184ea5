// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.block.grower;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractTreeGrower {
    /** getConfiguredFeature: the tree feature this grower would place. */
    @Nullable protected abstract ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers);

    /** Stand-in: the feature key the grower picks (without flowers nearby). */
    @Nullable public ResourceKey<ConfiguredFeature<?, ?>> featureKey(RandomSource random) { return m_213888_(random, false); }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.material.Fluids;

/** The vanilla blocks the mod names, plus stone, water and lava. */
public class Blocks {
    public static final Block f_50016_ = new AirBlock(Properties.m_284310_().m_60910_()); // air
    public static final Block f_50069_ = new Block(Properties.m_284310_()); // stone
    public static final Block f_50746_ = new SaplingBlock(new AbstractTreeGrower() { // oak_sapling
        @Override protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
            return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation(hasFlowers ? "oak_bees_005" : "oak"));
        }
    }, Properties.m_284310_().m_60910_());
    public static final Block f_152499_ = new Block(Properties.m_284310_().m_60910_()); // powder_snow
    public static final Block f_50135_ = new Block(Properties.m_284310_()); // soul_sand
    public static final Block f_220864_ = new Block(Properties.m_284310_()); // mud
    /** the other mud block the mod checks for (muddy mangrove roots) */
    public static final Block f_220834_ = new Block(Properties.m_284310_());
    public static final Block f_49990_ = new LiquidBlock(() -> Fluids.f_76193_, Properties.m_284310_().m_60910_()); // water
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.block;

import java.util.IdentityHashMap;
import java.util.Map;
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
    private static final Map<Block, String> NAMES = new IdentityHashMap<>();

    public static final Block f_50016_ = register("air", new AirBlock(Properties.m_284310_().m_60910_()));
    public static final Block f_50069_ = register("stone", new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));
    public static final Block f_50746_ = register("oak_sapling", new SaplingBlock(new AbstractTreeGrower() {
        @Override protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource random, boolean hasFlowers) {
            return ResourceKey.m_135785_(Registries.f_256911_, new ResourceLocation(hasFlowers ? "oak_bees_005" : "oak"));
        }
    }, Properties.m_284310_().m_60910_().m_60977_().m_60978_(0.0F).m_60918_(SoundType.f_56740_)));
    public static final Block f_152499_ = register("powder_snow", new Block(Properties.m_284310_()
            .m_60978_(0.25F).m_60910_()));
    public static final Block f_50135_ = register("soul_sand", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /** MUD */
    public static final Block f_220864_ = register("mud", new Block(Properties.m_284310_().m_60978_(0.5F)));
    /** the other mud block the mod checks for (muddy mangrove roots) */
    public static final Block f_220834_ = register("muddy_mangrove_roots", new Block(Properties.m_284310_().m_60978_(0.7F).m_60955_()));
    public static final Block f_49990_ = register("water", new LiquidBlock(() -> Fluids.f_76193_,
            Properties.m_284310_().m_60910_().m_60978_(100.0F)));
    public static final Block f_49991_ = register("lava", new LiquidBlock(() -> Fluids.f_76195_,
            Properties.m_284310_().m_60910_().m_60977_().m_60978_(100.0F)));

    private static Block register(String name, Block block) {
        NAMES.put(block, "minecraft:" + name);
        return block;
    }

    /** The vanilla name of one of these blocks (Block.toString uses it when the block is in no registry). */
    static String nameOf(Block block) { return NAMES.get(block); }
}

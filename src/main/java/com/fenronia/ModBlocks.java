/*
 * Declares the deepsky blocks. Two logs, two leaves, two saplings and a dust machine are built by
 * suppliers queued on BLOCKS, while three entries are only by-name handles filled from whatever
 * registers those names. Static initializers run in source order, so each console block prints
 * once during class loading, after the fields above it exist.
 */
package com.fenronia;

import com.fenronia.blocks.DeepLeavesBlock;
import com.fenronia.blocks.DustMachineBlock;
import com.fenronia.blocks.SkyLeavesBlock;
import com.fenronia.worldgen.ModConfiguredFeatures;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.AbstractTreeGrower;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Every supplier registered here runs during the block registry event, not at class load, and
     * each name becomes deepsky:<name>.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "deepsky");
    
    static {
        System.out.println("ModBlocks: Classe ModBlocks initialisée");
        System.out.println("ModBlocks: DeferredRegister créé avec MODID: deepsky");
    }
    
    /**
     * RegistryObject.create adds nothing to BLOCKS; it only looks up deepsky:golden_toilet, so
     * get() works only after other code registers that name, and TOILET and GOLDEN_POOP_BLOCK
     * follow the same rule.
     */
    public static final RegistryObject<Block> GOLDEN_TOILET = RegistryObject.create(
        new ResourceLocation("deepsky", "golden_toilet"), 
        ForgeRegistries.BLOCKS
    );
    public static final RegistryObject<Block> TOILET = RegistryObject.create(
        new ResourceLocation("deepsky", "toilet"), 
        ForgeRegistries.BLOCKS
    );
    public static final RegistryObject<Block> GOLDEN_POOP_BLOCK = RegistryObject.create(
        new ResourceLocation("deepsky", "golden_poop_block"), 
        ForgeRegistries.BLOCKS
    );
    
    static {
        // Runs after the three handles are assigned, because Java runs static blocks and field
        // initializers in textual order.
        System.out.println("ModBlocks: GOLDEN_TOILET RegistryObject créé: " + GOLDEN_TOILET);
        System.out.println("ModBlocks: TOILET RegistryObject créé: " + TOILET);
        System.out.println("ModBlocks: GOLDEN_POOP_BLOCK RegistryObject créé: " + GOLDEN_POOP_BLOCK);
    }
    /**
     * The two logs share one property chain and differ only in their MapColor constant.
     */
    public static final RegistryObject<Block> DEEP_LOG = BLOCKS.register("deep_log", () -> new RotatedPillarBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60978_(2.0f)));
    public static final RegistryObject<Block> SKY_LOG = BLOCKS.register("sky_log", () -> new RotatedPillarBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60978_(2.0f)));
    /**
     * The three trailing lambdas answer false for every state, level and position, whatever entity
     * the four-argument one receives; the leaves classes take the whole chain through their own
     * constructors.
     */
    public static final RegistryObject<Block> DEEP_LEAVES = BLOCKS.register("deep_leaves", () -> new DeepLeavesBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283927_).m_60978_(0.2f).m_60977_().m_60955_().m_60922_((st, lvl, pos, ent) -> false).m_60960_((st, lvl, pos) -> false).m_60971_((st, lvl, pos) -> false)));
    public static final RegistryObject<Block> SKY_LEAVES = BLOCKS.register("sky_leaves", () -> new SkyLeavesBlock(Block.Properties.m_284310_().m_284180_(MapColor.f_283869_).m_60978_(0.2f).m_60977_().m_60955_().m_60922_((st, lvl, pos, ent) -> false).m_60960_((st, lvl, pos) -> false).m_60971_((st, lvl, pos) -> false)));
    /**
     * The anonymous grower ignores both the random source and the boolean, so every growth of this
     * sapling asks for the same ModConfiguredFeatures.DEEP_TREE key; its properties are copied
     * from one vanilla block.
     */
    public static final RegistryObject<Block> DEEP_SAPLING = BLOCKS.register("deep_sapling", () -> new SaplingBlock(new AbstractTreeGrower() {
        @Override
        protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource rnd, boolean lg) {
            return ModConfiguredFeatures.DEEP_TREE;
        }
    }, Block.Properties.m_60926_(Blocks.f_50746_)));
    /**
     * Same shape as DEEP_SAPLING, but it always returns SKY_TREE.
     */
    public static final RegistryObject<Block> SKY_SAPLING = BLOCKS.register("sky_sapling", () -> new SaplingBlock(new AbstractTreeGrower() {
        @Override
        protected ResourceKey<ConfiguredFeature<?, ?>> m_213888_(RandomSource rnd, boolean lg) {
            return ModConfiguredFeatures.SKY_TREE;
        }
    }, Block.Properties.m_60926_(Blocks.f_50746_)));
    
    // Blocs machines
    public static final RegistryObject<Block> DUST_MACHINE = BLOCKS.register("dust_machine", () -> new DustMachineBlock());
}

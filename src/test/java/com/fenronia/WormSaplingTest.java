/*
 * Checks the worm items and the mod saplings they make. Used on an oak sapling, a worm turns it
 * into its mod sapling only within its height band, and one worm is used up per success. A deep
 * worm works at y 29 but not at 30, and a sky worm works at 250 but not at 249. A deep log set
 * into the sapling's own position drops one deep worm after a few ticks, while a log beside it
 * drops nothing. Each sapling's tree grower is checked to name a deepsky configured feature. That
 * feature's bundled worldgen JSON must build a vanilla tree from the mod's log and leaves.
 */
package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenronia.blocks.DeepLeavesBlock;
import com.fenronia.blocks.SkyLeavesBlock;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Host;

class WormSaplingTest {
    // Uses a worm on an oak sapling at the given height and returns what stands there afterwards.
    private static Block useWorm(ServerPlayer player, Item worm, BlockPos sapling) {
        // The oak sapling is reset on every call, so the result depends only on the worm and the
        // height.
        player.m_9236_().m_7731_(sapling, Blocks.f_50746_.m_49966_(), 3);
        // Two worms are given, so one worm used up shows as a count of 1.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(worm, 2));
        player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(sapling), Direction.UP, sapling, false));
        return player.m_9236_().m_8055_(sapling).m_60734_();
    }

    private static List<ItemEntity> drops(ServerPlayer player, BlockPos pos) {
        return player.m_9236_().m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1.0));
    }

    @Test
    void aDeepWormMakesADeepSaplingWhoseTreeGivesTheWormBackOnce() {
        ServerPlayer player = TestSupport.newPlayer();
        BlockPos pos = new BlockPos(5, 20, 5);

        assertEquals(ModBlocks.DEEP_SAPLING.get(), useWorm(player, ModItems.DEEP_WORM.get(), pos));
        // A successful conversion leaves 1 of the 2 worms.
        assertEquals(1, player.m_21205_().m_41613_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DEEP_LOG.get()));
        // The log is placed on the block east of the sapling, and no worm drops there.
        player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos.m_121945_(Direction.EAST)), Direction.UP, pos.m_121945_(Direction.EAST), false));
        assertEquals(ModBlocks.DEEP_LOG.get(), player.m_9236_().m_8055_(pos.m_121945_(Direction.EAST)).m_60734_());
        assertTrue(drops(player, pos).isEmpty(), "a log placed beside the sapling gives no worm");

        // The sapling's own position is replaced by a deep log. After three ticks exactly one deep
        // worm lies within a block of it.
        player.m_9236_().m_7731_(pos, ModBlocks.DEEP_LOG.get().m_49966_(), 3);
        Host.tick(3);
        List<ItemEntity> drops = drops(player, pos);
        assertEquals(1, drops.size());
        assertEquals(ModItems.DEEP_WORM.get(), drops.get(0).m_32055_().m_41720_());
    }

    @Test
    void wormsWorkOnlyAtTheirHeights() {
        ServerPlayer player = TestSupport.newPlayer();
        // The deep band ends between y 29 and 30: at 29 the sapling converts, and at 30 the oak
        // sapling stays.
        assertEquals(ModBlocks.DEEP_SAPLING.get(), useWorm(player, ModItems.DEEP_WORM.get(), new BlockPos(7, 29, 7)));
        assertEquals(Blocks.f_50746_, useWorm(player, ModItems.DEEP_WORM.get(), new BlockPos(7, 30, 7)));
        // The failed use at 30 leaves the fresh stack of 2 untouched.
        assertEquals(2, player.m_21205_().m_41613_());
        // The sky band starts at 250: at 249 the use fails, and at 250 it converts.
        assertEquals(Blocks.f_50746_, useWorm(player, ModItems.SKY_WORM.get(), new BlockPos(7, 249, 7)));
        assertEquals(ModBlocks.SKY_SAPLING.get(), useWorm(player, ModItems.SKY_WORM.get(), new BlockPos(7, 250, 7)));

        // With m_150110_().f_35937_ set, the use at y 260 leaves the count at 2.
        player.m_150110_().f_35937_ = true;
        useWorm(player, ModItems.SKY_WORM.get(), new BlockPos(8, 260, 8));
        assertEquals(2, player.m_21205_().m_41613_());
    }

    @Test
    void theDeepAndSkySaplingsGrowTreesOfTheModsLogsAndLeaves() throws Exception {
        TestSupport.newWorld();
        String[][] trees = {{"deep_sapling", "deep_tree", "deep_log", "deep_leaves"}, {"sky_sapling", "sky_tree", "sky_log", "sky_leaves"}};
        for (String[] tree : trees) {
            SaplingBlock sapling = (SaplingBlock) ForgeRegistries.BLOCKS.getValue(new ResourceLocation("deepsky", tree[0]));
            // The feature key is taken from a fresh RandomSource.m_216327_() and must be
            // deepsky:deep_tree or deepsky:sky_tree.
            ResourceLocation feature = sapling.treeGrower().featureKey(RandomSource.m_216327_()).m_135782_();
            assertEquals(new ResourceLocation("deepsky", tree[1]), feature);
            String json;
            // The configured feature JSON is read from the classpath. A missing file fails with
            // the feature id as the message.
            try (InputStream in = WormSaplingTest.class.getResourceAsStream("/data/deepsky/worldgen/configured_feature/" + tree[1] + ".json")) {
                assertNotNull(in, feature.toString());
                json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // Only substrings are checked: the vanilla tree feature and the mod's log and leaves
            // ids, not the rest of the layout.
            assertTrue(json.contains("\"minecraft:tree\"") && json.contains("\"deepsky:" + tree[2] + "\"") && json.contains("\"deepsky:" + tree[3] + "\""));
            // Each tree's log block must be a RotatedPillarBlock.
            assertInstanceOf(RotatedPillarBlock.class, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("deepsky", tree[2])));
        }
        // Each kind of leaves has its own block class.
        assertInstanceOf(DeepLeavesBlock.class, ModBlocks.DEEP_LEAVES.get());
        assertInstanceOf(SkyLeavesBlock.class, ModBlocks.SKY_LEAVES.get());
    }
}

/*
 * When a player right-clicks the vanilla block Blocks.f_50746_ with the matching worm, it becomes
 * a deep sapling below y 30 or a sky sapling at y 250 and above. Once that spot has turned into a
 * deepsky log, the worm is given back as a dropped item. A static map records each converted
 * position and the worm to return, and it is filled only on the server side. Entries are consumed
 * by three paths: breaking the sapling, placing a deep or sky log nearby, and a scan on every
 * server tick. Each path removes the entry it drops for, so a given entry yields at most one worm.
 */
package com.fenronia.events;

import com.fenronia.ModBlocks;
import com.fenronia.ModItems;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class WormSaplingHandler {

    /**
     * Keyed by position alone, with no dimension, and kept only in memory, so tracked positions do
     * not survive a restart.
     */
    private static final Map<BlockPos, ItemStack> TRANSFORMED_SAPLINGS = new HashMap<>();

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        Player player = event.getEntity();
        ItemStack itemStack = player.m_21120_(event.getHand());

        // Any other block, or a worm outside its height band, returns without cancelling, so the
        // normal right-click still goes ahead.
        if (state.m_60713_(Blocks.f_50746_)) {
            if (itemStack.m_150930_(ModItems.DEEP_WORM.get())) {
                // Vérifier la hauteur pour transformer en sapling profond
                if (pos.m_123342_() >= 30) {
                    return; // Trop haut, rien ne se passe
                }
                level.m_7731_(pos, ModBlocks.DEEP_SAPLING.get().m_49966_(), 3);
                // Track the transformed sapling to drop the worm when it becomes a log
                if (!level.f_46443_) {
                    TRANSFORMED_SAPLINGS.put(pos.m_7949_(), new ItemStack(ModItems.DEEP_WORM.get()));
                }
                // Particules
                if (level.f_46443_) {
                    for (int i = 0; i < 20; i++) {
                        double px = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
                        double py = pos.m_123342_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
                        double pz = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
                        level.m_7106_(ParticleTypes.f_123762_, px, py, pz, 0, 0.05, 0);
                    }
                } else {
                    // Particules côté serveur
                    ((net.minecraft.server.level.ServerLevel)level).m_8767_(
                            ParticleTypes.f_123762_,
                            pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                            20,
                            0.25, 0.25, 0.25, 0.05
                    );
                }
                // The held stack shrinks by one unless m_150110_().f_35937_ is set.
                if (!player.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }
                // Cancelling stops further handling of this right-click once the conversion has
                // been done.
                event.setCanceled(true);
            } else if (itemStack.m_150930_(ModItems.SKY_WORM.get())) {
                // Vérifier la hauteur pour transformer en sapling aérien
                if (pos.m_123342_() < 250) {
                    return; // Trop bas, rien ne se passe
                }
                level.m_7731_(pos, ModBlocks.SKY_SAPLING.get().m_49966_(), 3);
                // Track the transformed sapling to drop the worm when it becomes a log
                if (!level.f_46443_) {
                    TRANSFORMED_SAPLINGS.put(pos.m_7949_(), new ItemStack(ModItems.SKY_WORM.get()));
                }
                // Particules
                if (level.f_46443_) {
                    for (int i = 0; i < 20; i++) {
                        double px = pos.m_123341_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
                        double py = pos.m_123342_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
                        double pz = pos.m_123343_() + 0.5 + (level.f_46441_.m_188500_() - 0.5) * 0.5;
                        level.m_7106_(ParticleTypes.f_123796_, px, py, pz, 0, 0.05, 0);
                    }
                } else {
                    // Particules côté serveur
                    ((net.minecraft.server.level.ServerLevel)level).m_8767_(
                            ParticleTypes.f_123796_,
                            pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                            20,
                            0.25, 0.25, 0.25, 0.05
                    );
                }
                if (!player.m_150110_().f_35937_) {
                    itemStack.m_41774_(1);
                }
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        // The helpers need a full Level, so any other level accessor is ignored.
        if (!(event.getLevel() instanceof Level level)) return;

        BlockPos pos = event.getPos();
        BlockState state = event.getState();

        // Check if a sapling/seedling is breaking
        if (state.m_60713_(ModBlocks.DEEP_SAPLING.get()) || state.m_60713_(ModBlocks.SKY_SAPLING.get())) {
            // Drop the worm if the tracked position has already become a log
            checkAndDropWorm(level, pos);
            // Removal happens whether or not a worm dropped. checkAndDropWorm drops only if the
            // position already reads as a log, so a position broken while still a sapling is
            // forgotten without returning its worm.
            TRANSFORMED_SAPLINGS.remove(pos);
        }
    }

    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof Level level)) return;

        BlockPos pos = event.getPos();
        BlockState state = event.getPlacedBlock();

        // Check if a log is being placed
        if (state.m_60713_(ModBlocks.DEEP_LOG.get()) || state.m_60713_(ModBlocks.SKY_LOG.get())) {
            // Check if this log is adjacent to any of our transformed saplings
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos checkPos = pos.m_7918_(dx, dy, dz);
                        if (TRANSFORMED_SAPLINGS.containsKey(checkPos) && !level.m_8055_(checkPos).m_60713_(ModBlocks.DEEP_SAPLING.get())
                                && !level.m_8055_(checkPos).m_60713_(ModBlocks.SKY_SAPLING.get())) {
                            // The entry is removed before dropping, so the tick scan cannot return
                            // the same worm a second time.
                            ItemStack worm = TRANSFORMED_SAPLINGS.remove(checkPos);
                            dropWorm(level, checkPos, worm);
                            // Only one worm is returned per placement; other tracked neighbours
                            // wait for the tick scan or a later placement.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops and forgets the worm only when this exact position is tracked and now holds a deep or
     * sky log; otherwise the map is left unchanged.
     */
    private static void checkAndDropWorm(Level level, BlockPos pos) {
        if (!TRANSFORMED_SAPLINGS.containsKey(pos)) return;

        // Check if it has become a log
        BlockState newState = level.m_8055_(pos);
        if (newState.m_60713_(ModBlocks.DEEP_LOG.get()) || newState.m_60713_(ModBlocks.SKY_LOG.get())) {
            ItemStack worm = TRANSFORMED_SAPLINGS.remove(pos);
            dropWorm(level, pos, worm);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Acting only in the END phase means the scan runs once per tick rather than in both
        // phases.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.getServer() == null) return;

        // Check all tracked saplings every server tick to catch growth
        Iterator<Map.Entry<BlockPos, ItemStack>> iterator = TRANSFORMED_SAPLINGS.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<BlockPos, ItemStack> entry = iterator.next();
            BlockPos pos = entry.getKey();

            // Check each level
            for (ServerLevel serverLevel : event.getServer().m_129785_()) {
                if (serverLevel == null) continue;

                BlockState state = serverLevel.m_8055_(pos);

                // If it's still a sapling, skip
                if (state.m_60713_(ModBlocks.DEEP_SAPLING.get()) || state.m_60713_(ModBlocks.SKY_SAPLING.get())) {
                    continue;
                }

                // If it's a log or has a log nearby, drop worm
                if (state.m_60713_(ModBlocks.DEEP_LOG.get()) || state.m_60713_(ModBlocks.SKY_LOG.get())) {
                    // Removing through the iterator keeps the iteration valid, and the break moves
                    // on to the next tracked position.
                    dropWorm(serverLevel, pos, entry.getValue());
                    iterator.remove();
                    break;
                }

                // Also check adjacent blocks for logs
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dy = 0; dy <= 2; dy++) {
                        for (int dz = -1; dz <= 1; dz++) {
                            BlockPos checkPos = pos.m_7918_(dx, dy, dz);
                            BlockState checkState = serverLevel.m_8055_(checkPos);
                            if (checkState.m_60713_(ModBlocks.DEEP_LOG.get()) || checkState.m_60713_(ModBlocks.SKY_LOG.get())) {
                                dropWorm(serverLevel, pos, entry.getValue());
                                iterator.remove();
                                // Returning here ends the whole scan for this tick, so at most one
                                // worm is returned this way per tick; the remaining entries are
                                // checked on later ticks.
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Spawns the stored stack as an item entity at the block centre, but only when the level is
     * not client side and is a ServerLevel; otherwise nothing is spawned.
     */
    private static void dropWorm(Level level, BlockPos pos, ItemStack wormStack) {
        if (!level.f_46443_) {
            // Don't drop on client
            if (level instanceof net.minecraft.server.level.ServerLevel serverLevel) {
                ItemEntity itemEntity = new ItemEntity(
                        level,
                        pos.m_123341_() + 0.5,
                        pos.m_123342_() + 0.5,
                        pos.m_123343_() + 0.5,
                        wormStack
                );
                itemEntity.m_32060_();
                level.m_7967_(itemEntity);
            }
        }
    }

}

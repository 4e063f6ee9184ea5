/*
 * One block class serves both the plain and the golden toilet, and only the golden one gets a
 * GoldenToiletBlockEntity. On the server, using it while sneaking opens the golden toilet's menu.
 * Otherwise it flushes, with a sound when something was flushed, and then seats the player on a
 * SeatEntity unless one already sits in the block. The golden toilet's data travels in its dropped
 * item under BlockEntityTag: the drops method writes it and the placement method reads it back.
 */
package com.fenronia.blocks;

import com.fenronia.ModBlocks;
import com.fenronia.ModSounds;
import com.fenronia.blockentities.GoldenToiletBlockEntity;
import com.fenronia.entities.SeatEntity;
import com.fenronia.menu.GoldenToiletMenu;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

// Toilet and golden toilet: the player sits on it; the golden one stores golden poop and flushes it into its total.
public class ToiletBlock extends Block implements EntityBlock {
    /**
     * The limit handed to flushGoldenPoop on every flush; the trailing comment ties it to the
     * screen's constant of the same name.
     */
    private static final int MAX_TOTAL = 1024; // GoldenToiletScreen.MAX_TOTAL
    /**
     * The key under which a dropped golden toilet carries its data and from which placement reads
     * it back.
     */
    private static final String ITEM_TAG = "BlockEntityTag";

    public ToiletBlock(float destroyTime, float explosionResistance) {
        super(BlockBehaviour.Properties.m_284310_().m_60913_(destroyTime, explosionResistance).m_60955_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Compares against the registered golden toilet, so the plain toilet, though the same
        // class, gets null and no block entity.
        return this == ModBlocks.GOLDEN_TOILET.get() ? new GoldenToiletBlockEntity(pos, state) : null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        // On the client this returns at once; everything below runs only on the server, which is
        // why the player can be cast to ServerPlayer.
        if (level.f_46443_) return InteractionResult.SUCCESS;
        // Only the golden toilet has this block entity; for the plain one this branch is skipped
        // and the player just sits.
        if (level.m_7702_(pos) instanceof GoldenToiletBlockEntity toilet) {
            // Sneaking opens the storage menu and returns before any flush or seating.
            if (player.m_6144_()) {
                // NetworkHooks writes pos into the open packet, which GoldenToiletMenu's client
                // constructor reads back to find the block entity.
                NetworkHooks.openScreen((ServerPlayer) player, new MenuProvider() {
                    @Override
                    public Component m_5446_() {
                        return Component.m_237115_("block.deepsky.golden_toilet");
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player p) {
                        return new GoldenToiletMenu(id, inventory, toilet);
                    }
                }, pos);
                return InteractionResult.SUCCESS;
            }
            // The sound plays only for a positive result; the seating below follows either way.
            if (toilet.flushGoldenPoop(MAX_TOTAL) > 0) {
                // With a null player the sound reaches every nearby player, the user included.
                level.m_5594_(null, pos, ModSounds.TOILET_SOUND.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
            }
        }
        // The box covers exactly the toilet's block; e.g. pos (4, 64, -2) gives x 4 to 5, y 64 to
        // 65, z -2 to -1.
        AABB seatBox = new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
        // If any SeatEntity is already inside, nobody new is seated, so a second player cannot
        // share the toilet.
        if (level.m_45976_(SeatEntity.class, seatBox).isEmpty()) {
            SeatEntity seat = new SeatEntity(level, pos);
            level.m_7967_(seat);
            player.m_20329_(seat);
        }
        // SUCCESS is returned even when no seat was made, so the use counts as handled in every
        // case.
        return InteractionResult.SUCCESS;
    }

    // A broken golden toilet drops itself with its contents and total.
    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        // Drops come from the loot table first; the tag is then added only to stacks of this
        // block's item, and other drops are left untouched.
        List<ItemStack> drops = super.m_49635_(state, params);
        // The block entity is present here only when the block had one, so for the plain toilet
        // the list is returned as it is.
        if (params.m_287159_(LootContextParams.f_81462_) instanceof GoldenToiletBlockEntity toilet) {
            for (ItemStack drop : drops) {
                if (drop.m_150930_(this.m_5456_())) drop.m_41784_().m_128365_(ITEM_TAG, toilet.saveToItemTag());
            }
        }
        return drops;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // An item without a tag, or without this key, places an empty golden toilet; the plain
        // toilet never passes the block-entity check.
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128441_(ITEM_TAG) && level.m_7702_(pos) instanceof GoldenToiletBlockEntity toilet) {
            toilet.loadFromItemTag(tag.m_128469_(ITEM_TAG));
        }
    }
}

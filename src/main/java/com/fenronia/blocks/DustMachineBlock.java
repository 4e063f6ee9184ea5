/*
 * A horizontally facing machine block that owns a DustMachineBlockEntity and ticks it only when
 * level.f_46443_ is false. On use, it first tries to move fluid between the held item and the
 * machine's fluid capability. Forge's FluidUtil is tried first, then a manual path that moves
 * whole buckets of water. Each successful transfer calls m_6596_() on the machine and m_7260_ on
 * the level, then returns. If no transfer happens, the machine's screen is opened for the player.
 */
package com.fenronia.blocks;

import com.fenronia.blockentities.DustMachineBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.network.NetworkHooks;

public class DustMachineBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public DustMachineBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283906_)
                .m_60918_(SoundType.f_56743_)
                .m_60978_(3.5f)
                .m_60999_());

        // The default state faces NORTH until m_5573_ picks a facing at placement.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The facing is m_122424_() of the context's m_8125_(), so it is derived from the placer
        // rather than from the clicked face.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    // S'assurer que le bloc est rendu
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DustMachineBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
                                                                  BlockEntityType<T> blockEntityType) {
        // No ticker is returned when level.f_46443_ is true. The lambda ignores blockEntityType
        // and instead checks the entity's class before calling tick().
        return level.f_46443_ ? null : (lvl, pos, blockState, be) -> {
            if (be instanceof DustMachineBlockEntity machine) {
                machine.tick();
            }
        };
    }

    @SuppressWarnings("deprecation")
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                 InteractionHand hand, BlockHitResult hit) {
        // All handling sits behind this check, yet the method returns SUCCESS on both sides, even
        // when nothing changed.
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);

            if (blockEntity instanceof DustMachineBlockEntity machine) {
                ItemStack heldItem = player.m_21120_(hand);

                // Vérifier l'interaction avec le fluid handler
                IFluidHandler fluidHandler = machine.getCapability(ForgeCapabilities.FLUID_HANDLER, null).orElse(null);

                if (fluidHandler != null) {
                    // Essayer d'utiliser FluidUtil d'abord
                    if (FluidUtil.interactWithFluidHandler(player, hand, fluidHandler)) {
                        machine.m_6596_();
                        level.m_7260_(pos, state, state, 3);
                        return InteractionResult.SUCCESS;
                    }

                    // Gestion manuelle des seaux
                    if (heldItem.m_41720_() instanceof BucketItem bucketItem) {
                        if (bucketItem.getFluid() == Fluids.f_76193_) {
                            // Remplir la machine avec de l'eau, seulement si le seau entier y tient
                            int filled = fluidHandler.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.SIMULATE);
                            if (filled >= 1000) {
                                fluidHandler.fill(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
                                // Players with m_150110_().f_35937_ set keep their bucket.
                                // Otherwise one is consumed, and an Items.f_42446_ goes into the
                                // hand if the stack emptied, or into the inventory if not.
                                if (!player.m_150110_().f_35937_) {
                                    heldItem.m_41774_(1);
                                    if (heldItem.m_41619_()) {
                                        player.m_21008_(hand, new ItemStack(Items.f_42446_));
                                    } else {
                                        player.m_150109_().m_36054_(new ItemStack(Items.f_42446_));
                                    }
                                }
                                machine.m_6596_();
                                level.m_7260_(pos, state, state, 3);
                                return InteractionResult.SUCCESS;
                            }
                        } else if (heldItem.m_150930_(Items.f_42446_)) {
                            // Vider la machine dans un seau, seulement si un seau entier est disponible
                            FluidStack drained = fluidHandler.drain(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.SIMULATE);
                            if (!drained.isEmpty() && drained.getAmount() >= 1000) {
                                fluidHandler.drain(new FluidStack(Fluids.f_76193_, 1000), IFluidHandler.FluidAction.EXECUTE);
                                if (!player.m_150110_().f_35937_) {
                                    heldItem.m_41774_(1);
                                    if (heldItem.m_41619_()) {
                                        player.m_21008_(hand, new ItemStack(Items.f_42447_));
                                    } else {
                                        player.m_150109_().m_36054_(new ItemStack(Items.f_42447_));
                                    }
                                }
                                machine.m_6596_();
                                level.m_7260_(pos, state, state, 3);
                                return InteractionResult.SUCCESS;
                            }
                        }
                    }
                }

                // Ouvrir le menu si aucune interaction fluide
                NetworkHooks.openScreen((ServerPlayer) player, machine, pos);
            }
        }
        return InteractionResult.SUCCESS;
    }
}

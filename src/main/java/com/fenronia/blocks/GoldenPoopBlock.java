/*
 * A small decorative block with a fixed shape built from seven boxes and zero strength, placeable
 * only on a block whose top face passes m_60783_. Both shape methods return the same SHAPE, and
 * the block adds no state properties.
 */
package com.fenronia.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class GoldenPoopBlock extends Block {
    // Forme visuelle de la crotte (une petite forme carrée au sol)
    private static final VoxelShape SHAPE = Shapes.m_83124_(
        // Base principale
        m_49796_(6, 0, 6, 10, 1, 10),
        // Côtés
        m_49796_(6, 0, 5, 10, 1, 6),   // Nord
        m_49796_(6, 0, 10, 10, 1, 11), // Sud
        m_49796_(5, 0, 6, 6, 1, 10),   // Ouest
        m_49796_(10, 0, 6, 11, 1, 10), // Est
        // Sommet
        m_49796_(6, 1, 6, 10, 2, 10),
        m_49796_(7, 2, 7, 9, 3, 9)     // Petite pointe
    );

    public GoldenPoopBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_280658_(NoteBlockInstrument.BASEDRUM)
                .m_60918_(SoundType.f_56750_)
                .m_60913_(0.0f, 0.0f)  // Se casse instantanément
                .m_60955_());
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The check is made against the block directly under the placement position, not against
        // the clicked face.
        BlockPos belowPos = context.m_8083_().m_7495_();
        BlockState belowState = context.m_43725_().m_8055_(belowPos);

        // La crotte peut être placée sur n'importe quel bloc avec une face supérieure solide
        if (!belowState.m_60783_(context.m_43725_(), belowPos, Direction.UP)) {
            // Returning null here refuses placement, so the block cannot be set on a block that
            // fails the top-face check.
            return null;
        }

        // Only blocks that pass the check get the parent's default placement state.
        return super.m_5573_(context);
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter levelReader, BlockPos pos,
                                        CollisionContext context) {
        // Returns the same SHAPE as m_5940_, so both shape queries see the same seven boxes.
        return SHAPE;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}

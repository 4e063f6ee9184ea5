/*
 * A leaves block that adds nothing to LeavesBlock; it only passes its properties through.
 */
package com.fenronia.blocks;

import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class DeepLeavesBlock extends LeavesBlock {
    public DeepLeavesBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}

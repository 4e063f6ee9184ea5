// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

/** A block that drops experience when broken without silk touch (an ore). */
public class DropExperienceBlock extends Block {
    private final int minXp, maxXp;

    public DropExperienceBlock(Properties properties) { this(properties, 0, 0); }

    /** Stand-in constructor: the real one takes an IntProvider; here a uniform range minXp..maxXp. */
    public DropExperienceBlock(Properties properties, int minXp, int maxXp) {
        super(properties);
        this.minXp = minXp; this.maxXp = maxXp;
    }

    @Override public int getExpDrop(BlockState state, LevelReader level, RandomSource random, BlockPos pos, int fortuneLevel, int silkTouchLevel) {
        return silkTouchLevel == 0 ? minXp + random.m_188503_(maxXp - minXp + 1) : 0;
    }
}

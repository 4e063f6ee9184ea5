// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.block;

/** A block's sounds (the stand-in plays none). */
public class SoundType {
    /** METAL */
    public static final SoundType f_56743_ = new SoundType();
    /** SLIME_BLOCK */
    public static final SoundType f_56750_ = new SoundType();

    private SoundType() { }
}

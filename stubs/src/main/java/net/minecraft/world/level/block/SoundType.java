// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.block;

/** Volume and pitch of a block's sounds (the stand-in plays none). */
public class SoundType {
    /** GRASS */
    public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F);
    /** STONE */
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F);
    /** METAL */
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.5F);
    /** SLIME_BLOCK */
    public static final SoundType f_56750_ = new SoundType(1.0F, 1.0F);

    private final float volume, pitch;

    public SoundType(float volume, float pitch) { this.volume = volume; this.pitch = pitch; }

    public float m_56773_() { return volume; }
    public float m_56774_() { return pitch; }
}

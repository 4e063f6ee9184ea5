// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.core.particles;

public class ParticleTypes {
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = new SimpleParticleType(false);
    /** CLOUD */
    public static final SimpleParticleType f_123796_ = new SimpleParticleType(false);
    /** EXPLOSION_EMITTER */
    public static final SimpleParticleType f_123813_ = new SimpleParticleType(true);
}

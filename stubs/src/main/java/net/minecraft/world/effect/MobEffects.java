// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect(); // speed
    public static final MobEffect f_19597_ = new MobEffect(); // slowness
    public static final MobEffect f_19598_ = new MobEffect(); // haste
    public static final MobEffect f_19599_ = new MobEffect(); // mining_fatigue
    public static final MobEffect f_19605_ = new MobEffect(); // regeneration
    public static final MobEffect f_19606_ = new MobEffect(); // resistance
    public static final MobEffect f_19607_ = new MobEffect(); // fire_resistance
    public static final MobEffect f_19614_ = new MobEffect(); // poison
    public static final MobEffect f_19615_ = new MobEffect(); // wither
    public static final MobEffect f_19617_ = new MobEffect(); // absorption
    public static final MobEffect f_19619_ = new MobEffect(); // glowing
}

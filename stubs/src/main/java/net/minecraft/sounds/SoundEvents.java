// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11837_ = register("entity.creeper.primed");
    public static final SoundEvent f_11850_ = register("entity.enderman.stare");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_12512_ = register("entity.zombie.ambient");

    /**
     * Registers nothing here, unlike the game.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}

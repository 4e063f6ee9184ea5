// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.effect;

public class MobEffect {
    MobEffect() { }
}

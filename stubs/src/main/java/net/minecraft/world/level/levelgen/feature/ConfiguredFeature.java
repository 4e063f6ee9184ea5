// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.levelgen.feature;

/** A configured world-generation feature; the stand-in generates no world, so it is only a type for registry keys. */
public record ConfiguredFeature<FC, F>() { }

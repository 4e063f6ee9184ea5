// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.levelgen.placement;

/** A configured feature with its placement; only a type for registry keys in the stand-in. */
public record PlacedFeature() { }

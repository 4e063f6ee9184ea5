// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.material;

public class Fluid {
    private final FluidState defaultFluidState = new FluidState(this);

    /** defaultFluidState */
    public final FluidState m_76145_() { return defaultFluidState; }
}

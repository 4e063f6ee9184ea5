// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.material;

public class Fluid {
    private final String name;
    private final FluidState defaultFluidState;

    protected Fluid(String name) {
        this.name = name;
        this.defaultFluidState = new FluidState(this);
    }

    /** defaultFluidState */
    public final FluidState m_76145_() { return defaultFluidState; }
    /** isSame */
    public boolean m_6212_(Fluid other) { return other == this; }

    @Override public String toString() { return "minecraft:" + name; }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.material;

public final class FluidState {
    private final Fluid type;

    public FluidState(Fluid type) { this.type = type; }

    public Fluid m_76152_() { return type; }
    public boolean m_76178_() { return type == Fluids.f_76191_; }
    public boolean m_164512_(Fluid fluid) { return type == fluid; }
    /** isSource: the stand-in only has source fluids. */
    public boolean m_76170_() { return !m_76178_(); }

    @Override public String toString() { return "FluidState{" + type + "}"; }
}

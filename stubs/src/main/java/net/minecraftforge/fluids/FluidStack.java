// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;


/** An amount (mB) of one fluid. */
public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);

    /**
     * Unlike Forge's FluidStack there is no NBT tag field, so a "Tag" compound is neither loaded
     * nor written and isFluidEqual compares fluids alone.
     */
    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        // A null fluid becomes the empty fluid here, where Forge's constructor throws
        // IllegalArgumentException.
        this.fluid = fluid == null ? Fluids.f_76191_ : fluid;
        this.amount = amount;
    }

    public FluidStack(FluidStack stack, int amount) { this(stack.fluid, amount); }

    public static FluidStack loadFluidStackFromNBT(@Nullable CompoundTag nbt) {
        if (nbt == null || !nbt.m_128425_("FluidName", 8)) return EMPTY;
        ResourceLocation name = new ResourceLocation(nbt.m_128461_("FluidName"));
        Fluid fluid = ForgeRegistries.FLUIDS.containsKey(name) ? ForgeRegistries.FLUIDS.getValue(name) : null;
        if (fluid == null) return EMPTY;
        return new FluidStack(fluid, nbt.m_128451_("Amount"));
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        ResourceLocation name = ForgeRegistries.FLUIDS.getKey(getFluid());
        nbt.m_128359_("FluidName", String.valueOf(name));
        nbt.m_128405_("Amount", amount);
        return nbt;
    }

    public Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }
    public boolean isEmpty() { return amount <= 0 || fluid == Fluids.f_76191_; }
    public int getAmount() { return isEmpty() ? 0 : amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public void grow(int amount) { this.amount += amount; }
    public void shrink(int amount) { this.amount -= amount; }

    /** Same fluid (amounts aside). */
    public boolean isFluidEqual(FluidStack other) { return getFluid() == other.getFluid(); }
}

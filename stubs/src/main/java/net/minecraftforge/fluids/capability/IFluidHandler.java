// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;
import org.jetbrains.annotations.NotNull;

/**
 * Forge's per-tank queries, such as getTanks, are not in this stub.
 */
public interface IFluidHandler {
    enum FluidAction {
        EXECUTE, SIMULATE;

        public boolean execute() { return this == EXECUTE; }

        public boolean simulate() { return this == SIMULATE; }
    }

    /** Returns the amount filled (or that would be). */
    int fill(FluidStack resource, FluidAction action);

    @NotNull FluidStack drain(FluidStack resource, FluidAction action);

    @NotNull FluidStack drain(int maxDrain, FluidAction action);
}

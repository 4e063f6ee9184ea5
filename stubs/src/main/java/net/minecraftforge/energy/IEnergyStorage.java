// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.energy;

public interface IEnergyStorage {
    /** Returns the energy accepted (or that would be, when simulating). */
    int receiveEnergy(int maxReceive, boolean simulate);

    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}

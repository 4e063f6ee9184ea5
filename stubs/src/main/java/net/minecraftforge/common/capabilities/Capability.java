// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.common.capabilities;

/** A capability key: one instance per capability, compared by identity. */
public final class Capability<T> {
    Capability() { }
}

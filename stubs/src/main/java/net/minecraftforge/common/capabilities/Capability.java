// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;

    Capability(String name) { this.name = name; }

    public String getName() { return name; }

    public boolean isRegistered() { return true; }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}

// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.fml;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String activeNamespace = "minecraft";

    private ModLoadingContext() {}

    public static ModLoadingContext get() { return INSTANCE; }

    /** The id of the mod being loaded ("minecraft" before any). */
    public String getActiveNamespace() { return activeNamespace; }

    /** Stand-in: the host names the mod it is loading. */
    public void setActiveNamespace(String namespace) { activeNamespace = namespace; }
}

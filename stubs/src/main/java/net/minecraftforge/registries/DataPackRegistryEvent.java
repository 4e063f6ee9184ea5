// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public abstract class DataPackRegistryEvent extends Event {
    /** Posted on the mod bus at start-up so mods can declare data pack registries (the stand-in has none to make). */
    public static final class NewRegistry extends DataPackRegistryEvent {
        public NewRegistry() {}
    }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only eight vanilla key mappings, each with the game's default key; the real Options also
 * has many more, such as attack and chat.
 */
public class Options {
    public final KeyMapping f_92085_ = new KeyMapping("key.forward", 87, "key.categories.movement");
    public final KeyMapping f_92086_ = new KeyMapping("key.left", 65, "key.categories.movement");
    public final KeyMapping f_92087_ = new KeyMapping("key.back", 83, "key.categories.movement");
    public final KeyMapping f_92088_ = new KeyMapping("key.right", 68, "key.categories.movement");
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", 32, "key.categories.movement");
    public final KeyMapping f_92090_ = new KeyMapping("key.sneak", 340, "key.categories.movement");
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", 69, "key.categories.inventory");
    public final KeyMapping f_92093_ = new KeyMapping("key.swapOffhand", 70, "key.categories.inventory");
    /** Stand-in: the mappings added through RegisterKeyMappingsEvent. */
    public final List<KeyMapping> modKeyMappings = new ArrayList<>();

    /** Stand-in: the vanilla mappings above plus the mod's. */
    public List<KeyMapping> allKeyMappings() {
        List<KeyMapping> all = new ArrayList<>(List.of(f_92085_, f_92086_, f_92087_, f_92088_, f_92089_, f_92090_, f_92092_, f_92093_));
        all.addAll(modKeyMappings);
        return all;
    }
}

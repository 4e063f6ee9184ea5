// Stand-in for the Curios API (Curios 5, Minecraft 1.20.1), written for the deepsky mod: not the real class.
package top.theillusivec4.curios.api.client;

import net.minecraft.world.item.Item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class CuriosRendererRegistry {
    private static final Map<Item, Supplier<ICurioRenderer>> SUPPLIERS = new LinkedHashMap<>();

    public static void register(Item item, Supplier<ICurioRenderer> renderer) { SUPPLIERS.put(item, renderer); }

    /** Stand-in: every registration, in order. */
    public static Map<Item, Supplier<ICurioRenderer>> registered() { return Collections.unmodifiableMap(SUPPLIERS); }
}

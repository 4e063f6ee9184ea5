// Stand-in for the Curios API (Curios 5, Minecraft 1.20.1), written for the deepsky mod: not the real class.
package top.theillusivec4.curios.api.client;

import net.minecraft.world.item.Item;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

public final class CuriosRendererRegistry {
    private static final Map<Item, Supplier<ICurioRenderer>> SUPPLIERS = new LinkedHashMap<>();
    private static final Map<Item, ICurioRenderer> RENDERERS = new HashMap<>();

    private CuriosRendererRegistry() {}

    public static void register(Item item, Supplier<ICurioRenderer> renderer) {
        SUPPLIERS.put(item, renderer);
        RENDERERS.remove(item);
    }

    /** Stand-in: the renderer for an item, made once from its supplier. */
    public static Optional<ICurioRenderer> getRenderer(Item item) {
        Supplier<ICurioRenderer> supplier = SUPPLIERS.get(item);
        return supplier == null ? Optional.empty() : Optional.of(RENDERERS.computeIfAbsent(item, i -> supplier.get()));
    }

    /** Stand-in: every registration, in order. */
    public static Map<Item, Supplier<ICurioRenderer>> registered() { return Collections.unmodifiableMap(SUPPLIERS); }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.item;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluids;

/** The vanilla items the mod names (plain items; the registry names are vanilla's). */
public class Items {
    private static final Map<ResourceLocation, Item> VANILLA = new LinkedHashMap<>();

    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42446_ = register("bucket", new BucketItem(Fluids.f_76191_, new Item.Properties().m_41487_(16)));
    public static final Item f_42447_ = register("water_bucket", new BucketItem(Fluids.f_76193_, new Item.Properties().m_41487_(1)));
    /**
     * Here a plain Item, while the real firework rocket is a FireworkRocketItem that launches a
     * rocket when used.
     */
    public static final Item f_42688_ = register("firework_rocket", new Item(new Item.Properties()));
    // junk items (useless loot)
    public static final Item f_41939_ = register("dead_bush", new Item(new Item.Properties()));
    public static final Item f_41940_ = register("seagrass", new Item(new Item.Properties()));
    /**
     * Cobweb and seagrass are block items in the real game; in this stub they are plain items that
     * place nothing.
     */
    public static final Item f_42084_ = register("cobweb", new Item(new Item.Properties()));
    public static final Item f_42399_ = register("bowl", new Item(new Item.Properties()));
    /**
     * The real seeds are block items that plant their crop; here each one is a plain item.
     */
    public static final Item f_42404_ = register("wheat_seeds", new Item(new Item.Properties()));
    public static final Item f_42733_ = register("beetroot_seeds", new Item(new Item.Properties()));
    public static final Item f_42578_ = register("melon_seeds", new Item(new Item.Properties()));
    public static final Item f_42577_ = register("pumpkin_seeds", new Item(new Item.Properties()));
    // ore outputs
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));
    public static final Item f_42534_ = register("lapis_lazuli", new Item(new Item.Properties()));
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    public static final Item f_42692_ = register("quartz", new Item(new Item.Properties()));
    public static final Item f_42419_ = register("netherite_scrap", new Item(new Item.Properties()));
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    public static final Item f_42749_ = register("gold_nugget", new Item(new Item.Properties()));
    public static final Item f_42587_ = register("iron_nugget", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        VANILLA.put(new ResourceLocation("minecraft", name), item);
        return item;
    }

    /** Stand-in: the vanilla items above by registry name, for the item registry to hold. */
    public static Map<ResourceLocation, Item> vanillaItems() { return Collections.unmodifiableMap(VANILLA); }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemTags {
    private static final Map<ResourceLocation, Set<Item>> CONTENTS = new HashMap<>();

    private ItemTags() {}

    public static TagKey<Item> create(ResourceLocation location) {
        return TagKey.m_203882_(ForgeRegistries.Keys.ITEMS, location);
    }

    /** Stand-in: puts an item into a tag (the game fills tags from data packs). */
    public static void add(TagKey<Item> tag, Item item) {
        CONTENTS.computeIfAbsent(tag.location(), k -> new LinkedHashSet<>()).add(item);
    }

    /** Stand-in: whether the item is in the tag. */
    public static boolean contains(TagKey<Item> tag, Item item) {
        Set<Item> items = CONTENTS.get(tag.location());
        return items != null && items.contains(item);
    }
}

// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

public class ForgeRegistries {
    private static final Map<ResourceKey<?>, ForgeRegistry<?>> ALL = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = make(Keys.BLOCKS, () -> Blocks.f_50016_);
    public static final IForgeRegistry<Fluid> FLUIDS = make(Keys.FLUIDS, () -> Fluids.f_76191_);
    public static final IForgeRegistry<Item> ITEMS = make(Keys.ITEMS, () -> Items.f_41852_);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make(Keys.BLOCK_ENTITY_TYPES, null);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = make(Keys.MENU_TYPES, null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make(Keys.ENTITY_TYPES, null);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make(Keys.SOUND_EVENTS, null);
    public static final IForgeRegistry<Attribute> ATTRIBUTES = make(Keys.ATTRIBUTES, null);
    /** Vanilla-only registry (no ForgeRegistries field in the real API); reached through its key. */
    static final ForgeRegistry<CreativeModeTab> CREATIVE_MODE_TABS = make(Registries.f_279569_, null);

    static {
        // The vanilla content the game registers itself.
        FLUIDS.register(new ResourceLocation("minecraft", "empty"), Fluids.f_76191_);
        // Only the empty and water fluids and the items from Items.vanillaItems are registered
        // here, and BLOCKS gets no entries, so BLOCKS.getValue on a vanilla block name returns the
        // registry's default instead of that block. In Forge these registries hold all of the
        // game's vanilla content.
        FLUIDS.register(new ResourceLocation("minecraft", "water"), Fluids.f_76193_);
        Items.vanillaItems().forEach(ITEMS::register);
    }

    private static <V> ForgeRegistry<V> make(ResourceKey<Registry<V>> key, Supplier<V> defaultValue) {
        ForgeRegistry<V> registry = new ForgeRegistry<>(key, defaultValue);
        ALL.put(key, registry);
        return registry;
    }

    static ForgeRegistry<?> lookup(ResourceKey<?> key) { return ALL.get(key); }

    public static final class Keys {
        public static final ResourceKey<Registry<Block>> BLOCKS = key("block");
        public static final ResourceKey<Registry<Fluid>> FLUIDS = key("fluid");
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");
        public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPES = key("block_entity_type");
        public static final ResourceKey<Registry<MenuType<?>>> MENU_TYPES = key("menu");
        public static final ResourceKey<Registry<EntityType<?>>> ENTITY_TYPES = key("entity_type");
        public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENTS = key("sound_event");
        public static final ResourceKey<Registry<Attribute>> ATTRIBUTES = key("attribute");

        private static <T> ResourceKey<Registry<T>> key(String name) { return ResourceKey.m_135788_(new ResourceLocation("minecraft", name)); }
    }
}

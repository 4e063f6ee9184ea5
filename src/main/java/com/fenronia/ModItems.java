/*
 * Declares the deepsky items, each supplier queued on ITEMS and run during the item registry
 * event. Custom item classes are built with no arguments, plain items use default properties, and
 * block items wrap blocks from ModBlocks; three more entries are only handles that look up names
 * registered elsewhere.
 */
package com.fenronia;

import com.fenronia.items.GoldenPoopItem;
import com.fenronia.items.RuneBagItem;
import com.fenronia.items.RuneInjectorT1Item;
import com.fenronia.items.RuneInjectorT2Item;
import com.fenronia.items.RuneInjectorT3Item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    /**
     * Names become deepsky:<name>, and registering the same name twice on this register fails at
     * registration.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "deepsky");
    /**
     * Each injector tier is its own class, built with no arguments.
     */
    public static final RegistryObject<Item> RUNE_INJECTOR_T1 = ITEMS.register("rune_injector_t1", () -> new RuneInjectorT1Item());
    public static final RegistryObject<Item> RUNE_INJECTOR_T2 = ITEMS.register("rune_injector_t2", () -> new RuneInjectorT2Item());
    public static final RegistryObject<Item> RUNE_INJECTOR_T3 = ITEMS.register("rune_injector_t3", () -> new RuneInjectorT3Item());
    public static final RegistryObject<Item> GOLDEN_POOP = ITEMS.register("golden_poop", () -> new GoldenPoopItem());
    public static final RegistryObject<Item> RUNE_BAG = ITEMS.register("rune_bag", () -> new RuneBagItem());
    /**
     * The fragment and the two coins below are plain items with default properties and no
     * behaviour of their own.
     */
    public static final RegistryObject<Item> RUNE_BAG_FRAGMENT = ITEMS.register("rune_bag_fragment", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DS_COIN = ITEMS.register("ds_coin", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DS_COIN_X9 = ITEMS.register("ds_coin_x9", () -> new Item(new Item.Properties()));
    /**
     * Not added to ITEMS: RegistryObject.create only points at deepsky:golden_toilet, so get()
     * works only once other code has registered an item under that name; TOILET and
     * GOLDEN_POOP_BLOCK work the same way.
     */
    public static final RegistryObject<Item> GOLDEN_TOILET = RegistryObject.create(
        new ResourceLocation("deepsky", "golden_toilet"), 
        ForgeRegistries.ITEMS
    );
    public static final RegistryObject<Item> TOILET = RegistryObject.create(
        new ResourceLocation("deepsky", "toilet"), 
        ForgeRegistries.ITEMS
    );
    public static final RegistryObject<Item> GOLDEN_POOP_BLOCK = RegistryObject.create(
        new ResourceLocation("deepsky", "golden_poop_block"), 
        ForgeRegistries.ITEMS
    );
    public static final RegistryObject<Item> DEEP_DUST = ITEMS.register("deep_dust", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SKY_DUST = ITEMS.register("sky_dust", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DEEP_WORM = ITEMS.register("deep_worm", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SKY_WORM = ITEMS.register("sky_worm", () -> new Item(new Item.Properties()));
    /**
     * ModBlocks.DEEP_LOG.get() is called inside the supplier because blocks are registered before
     * items, whereas the same call at class load would find the block not yet registered.
     */
    public static final RegistryObject<Item> DEEP_LOG = ITEMS.register("deep_log", () -> new BlockItem(ModBlocks.DEEP_LOG.get(), new Item.Properties()));
    public static final RegistryObject<Item> SKY_LOG = ITEMS.register("sky_log", () -> new BlockItem(ModBlocks.SKY_LOG.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEP_LEAVES = ITEMS.register("deep_leaves", () -> new BlockItem(ModBlocks.DEEP_LEAVES.get(), new Item.Properties()));
    public static final RegistryObject<Item> SKY_LEAVES = ITEMS.register("sky_leaves", () -> new BlockItem(ModBlocks.SKY_LEAVES.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEP_SAPLING = ITEMS.register("deep_sapling", () -> new BlockItem(ModBlocks.DEEP_SAPLING.get(), new Item.Properties()));
    public static final RegistryObject<Item> SKY_SAPLING = ITEMS.register("sky_sapling", () -> new BlockItem(ModBlocks.SKY_SAPLING.get(), new Item.Properties()));
    
    // Blocs machines
    public static final RegistryObject<Item> DUST_MACHINE = ITEMS.register("dust_machine", () -> new BlockItem(ModBlocks.DUST_MACHINE.get(), new Item.Properties()));
}

/*
 * Boots the mod and checks its registries and creative tab. Sample item ids must be registered and
 * listed in the tab, both toilet items must place their same-named blocks, the block entity and
 * menu types must exist, and the tab must list 226 items in total.
 */
package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

import standin.Host;

class LoaderTest {
    @Test
    void bootingTheModRegistersItsContentAndTheCreativeTabListsIt() {
        Host.boot();
        List<Item> tab = ModCreativeModeTabs.DEEPSKY_TAB.get().getDisplayItems().stream().map(ItemStack::m_41720_).toList();
        // The rune ids cover all six rarities of one rune plus one cursed rune.
        for (String name : new String[] {"rune_injector_t1", "rune_injector_t2", "rune_injector_t3", "golden_toilet", "toilet",
                "kinetic_blade_rune_common", "kinetic_blade_rune_uncommon", "kinetic_blade_rune_rare", "kinetic_blade_rune_super_rare",
                "kinetic_blade_rune_epic", "kinetic_blade_rune_legendary", "starbound_curse_rune_cursed"}) {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("deepsky", name));
            assertTrue(ForgeRegistries.ITEMS.containsKey(new ResourceLocation("deepsky", name)), name);
            assertTrue(tab.contains(item), name + " in the creative tab");
        }
        for (String toilet : new String[] {"golden_toilet", "toilet"}) {
            // Each toilet item must be a block item pointing at the block registered under the
            // same id.
            assertEquals(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("deepsky", toilet)),
                    ((BlockItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation("deepsky", toilet))).m_40614_());
        }
        assertNotNull(ModBlockEntities.DUST_MACHINE.get());
        assertNotNull(ModMenus.RUNE_INJECTOR_T1.get());
        assertNotNull(ModMenus.RUNE_INJECTOR_T2.get());
        assertNotNull(ModMenus.RUNE_INJECTOR_T3.get());
        assertNotNull(ModMenus.GOLDEN_TOILET.get());
        assertNotNull(ModMenus.DUST_MACHINE.get());
        // The tab's total count fails whenever an item is added to or dropped from it.
        assertEquals(226, tab.size());
    }
}

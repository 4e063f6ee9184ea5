/*
 * Registers one creative tab whose contents generator runs when the tab's items are built. It
 * first adds the fixed mod items, then three items looked up by name and added only when present,
 * then rune items resolved through ModRunes.getRune from pairs of rune name and tier. The nested
 * loops order the tab rune by rune, with the tiers of each rune listed together.
 */
package com.fenronia;

import com.fenronia.runes.ModRunes;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "deepsky");

    /**
     * The icon is a supplier, so RUNE_INJECTOR_T3 is read only when the icon is first needed,
     * after item registration; the title is the translation key itemGroup.deepsky.
     */
    public static final RegistryObject<CreativeModeTab> DEEPSKY_TAB = CREATIVE_MODE_TABS.register("deepsky_tab", () -> CreativeModeTab.builder().m_257737_(() -> new ItemStack(ModItems.RUNE_INJECTOR_T3.get())).m_257941_(Component.m_237115_("itemGroup.deepsky")).m_257501_((parameters, output) -> {
        // These seventeen calls add their items in the listed order, ahead of everything else in
        // the tab; each get() needs the item to have been registered through ModItems.
        output.m_246326_(ModItems.RUNE_INJECTOR_T1.get());
        output.m_246326_(ModItems.RUNE_INJECTOR_T2.get());
        output.m_246326_(ModItems.RUNE_INJECTOR_T3.get());
        output.m_246326_(ModItems.GOLDEN_POOP.get());
        output.m_246326_(ModItems.RUNE_BAG.get());
        output.m_246326_(ModItems.RUNE_BAG_FRAGMENT.get());
        output.m_246326_(ModItems.DEEP_DUST.get());
        output.m_246326_(ModItems.SKY_DUST.get());
        output.m_246326_(ModItems.DEEP_WORM.get());
        output.m_246326_(ModItems.SKY_WORM.get());
        output.m_246326_(ModItems.DEEP_LOG.get());
        output.m_246326_(ModItems.SKY_LOG.get());
        output.m_246326_(ModItems.DEEP_LEAVES.get());
        output.m_246326_(ModItems.SKY_LEAVES.get());
        output.m_246326_(ModItems.DEEP_SAPLING.get());
        output.m_246326_(ModItems.SKY_SAPLING.get());
        output.m_246326_(ModItems.DUST_MACHINE.get());
        
        // Ajouter le Golden Toilet si l'item existe
        ResourceLocation goldenToiletRL = new ResourceLocation("deepsky", "golden_toilet");
        // Both checks must hold: the key must be known, and the value must be neither null nor the
        // Items constant it is compared against; otherwise nothing is added and nothing is
        // printed.
        if (ForgeRegistries.ITEMS.containsKey(goldenToiletRL)) {
            Item goldenToiletItem = ForgeRegistries.ITEMS.getValue(goldenToiletRL);
            if (goldenToiletItem != null && goldenToiletItem != Items.f_41852_) {
                output.m_246342_(new ItemStack(goldenToiletItem));
                // Goes to standard output every time the generator runs and finds the item.
                System.out.println("ModCreativeModeTabs: Item GOLDEN_TOILET ajouté à l'onglet créatif: " + goldenToiletItem);
            }
        }
        
        // Ajouter le Toilet si l'item existe
        ResourceLocation toiletRL = new ResourceLocation("deepsky", "toilet");
        if (ForgeRegistries.ITEMS.containsKey(toiletRL)) {
            Item toiletItem = ForgeRegistries.ITEMS.getValue(toiletRL);
            if (toiletItem != null && toiletItem != Items.f_41852_) {
                output.m_246342_(new ItemStack(toiletItem));
                System.out.println("ModCreativeModeTabs: Item TOILET ajouté à l'onglet créatif: " + toiletItem);
            }
        }
        
        // Ajouter le Golden Poop Block si l'item existe
        ResourceLocation goldenPoopRL = new ResourceLocation("deepsky", "golden_poop_block");
        if (ForgeRegistries.ITEMS.containsKey(goldenPoopRL)) {
            Item goldenPoopItem = ForgeRegistries.ITEMS.getValue(goldenPoopRL);
            if (goldenPoopItem != null && goldenPoopItem != Items.f_41852_) {
                output.m_246342_(new ItemStack(goldenPoopItem));
                System.out.println("ModCreativeModeTabs: Item GOLDEN_POOP_BLOCK ajouté à l'onglet créatif: " + goldenPoopItem);
            }
        }
        // Ten combat runes across the six standard tiers give at most sixty stacks, e.g.
        // kinetic_blade_rune from common through legendary before reflex_synapse_rune starts.
        String[] combatRunes = {
            "kinetic_blade_rune", "reflex_synapse_rune", "impact_force_rune",
            "fiber_tension_rune", "shockwave_pulse_rune", "blast_buffer_rune",
            "cellular_reclaim_rune", "chitin_crusher_rune", "anchor_protocol_rune",
            "termination_sequence_rune"
        };
        
        // Sixteen survival runes across the six tiers give at most ninety-six stacks.
        String[] survieRunes = {
            "aquatic_lung_rune", "thermal_shield_rune", "dermal_plating_rune",
            "antidote_buffer_rune", "vital_surge_rune", "metabolic_regen_rune",
            "impact_dampener_rune", "cryo_insulation_rune", "adrenaline_rush_rune",
            "projectile_deflector_rune", "last_stand_rune", "photosynthesis_rune",
            "nocturnal_metabolism_rune", "shulker_shell_rune", "light_stride_rune",
            "aquatic_propulsion_rune"
        };
            
        // Seven utility runes give at most forty-two stacks.
        String[] utilitaireRunes = {
            "magnetic_pull_rune", "thermal_smelt_rune", "lucky_vein_rune",
            "gravity_stabilizer_rune", "ancient_knowledge_rune", "endurance_mining_rune",
            "molecular_durability_rune"
        };
        
        // This rune is looked up only at the single legendary tier.
        String[] diversRunes = {
            "golden_poop_rune"
        };
            
        // Each of these seven is looked up only at tier cursed, so at most seven stacks; all five
        // groups together give at most 60 + 96 + 42 + 1 + 7 = 206 rune stacks.
        String[] mauditeRunes = {
            "starbound_curse_rune", "rainbow_beacon_curse_rune", "broken_mirror_curse_rune",
            "floor_is_lava_curse_rune", "phantom_stalker_curse_rune", "confetti_touch_curse_rune",
            "repulsion_curse_rune"
        };
        
        // Liste des tiers standards
        String[] tiers = {
            "common", "uncommon", "rare", "super_rare", "epic", "legendary"
        };
        
        // Liste des tiers pour les runes diverses (uniquement légendaires)
        String[] diversTiers = {
            "legendary"
        };
        
        // Liste des tiers pour les runes maudites
        String[] mauditeTiers = {
            "cursed"
        };
        
        // Ajouter toutes les runes de combat pour tous les tiers standards
        for (String rune : combatRunes) {
            for (String tier : tiers) {
                // A null from getRune means there is no item for that rune and tier pair, and the
                // pair is skipped instead of added; the same check guards the four loops below.
                RegistryObject<Item> runeItem = ModRunes.getRune(rune, tier);
                if (runeItem != null) {
                    output.m_246342_(new ItemStack(runeItem.get()));
                }
            }
        }
        
        // Ajouter toutes les runes de survie pour tous les tiers standards
        for (String rune : survieRunes) {
            for (String tier : tiers) {
                RegistryObject<Item> runeItem = ModRunes.getRune(rune, tier);
                if (runeItem != null) {
                    output.m_246342_(new ItemStack(runeItem.get()));
                }
            }
        }
        // Ajouter toutes les runes utilitaires pour tous les tiers standards
        for (String rune : utilitaireRunes) {
            for (String tier : tiers) {
                RegistryObject<Item> runeItem = ModRunes.getRune(rune, tier);
                if (runeItem != null) {
                    output.m_246342_(new ItemStack(runeItem.get()));
                }
            }
        }
        
        // Ajouter les runes diverses pour les tiers spécifiques (uniquement légendaires)
        for (String rune : diversRunes) {
            for (String tier : diversTiers) {
                RegistryObject<Item> runeItem = ModRunes.getRune(rune, tier);
                if (runeItem != null) {
                    output.m_246342_(new ItemStack(runeItem.get()));
                }
            }
        }
        
        // Ajouter les runes maudites pour les tiers spécifiques (uniquement cursed)
        for (String rune : mauditeRunes) {
            // mauditeTiers holds one entry, so this inner loop runs once per cursed rune.
            for (String tier : mauditeTiers) {
                RegistryObject<Item> runeItem = ModRunes.getRune(rune, tier);
                if (runeItem != null) {
                    output.m_246342_(new ItemStack(runeItem.get()));
                }
            }
        }
    }).m_257652_());
}

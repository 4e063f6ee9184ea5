package com.fenronia.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

// Base Item class for Rune items.
public class RuneItem extends Item {
    private final String runeId;
    private final String tier;
    private final double boostValue;
    private final String description;

    public RuneItem(String runeId, String tier, double boostValue, String description, Rarity rarity) {
        // Runes never stack, whatever rarity is passed in.
        super(new Properties().m_41487_(1).m_41497_(rarity));
        this.runeId = runeId;
        this.tier = tier;
        this.boostValue = boostValue;
        this.description = description;
    }

    public String getRuneId() {
        return runeId;
    }

    public String getTier() {
        return tier;
    }

    public double getBoostValue() {
        return boostValue;
    }

    // Returns the display color based on the rune's tier.
    private ChatFormatting getRarityColor() {
        // An unknown tier shows in gray, the same as common.
        return switch (tier) {
            case "common" -> ChatFormatting.GRAY;
            case "uncommon" -> ChatFormatting.GREEN;
            case "rare" -> ChatFormatting.BLUE;
            case "super_rare" -> ChatFormatting.DARK_PURPLE;
            case "epic" -> ChatFormatting.GOLD;
            case "legendary" -> ChatFormatting.RED;
            case "cursed" -> ChatFormatting.DARK_RED;
            default -> ChatFormatting.GRAY;
        };
    }
    
    // Returns the translation key for the rarity display name.
    private String getRarityTranslationKey() {
        // Built from the tier as stored, e.g. "super_rare" gives "rune.deepsky.rarity.super_rare".
        return "rune.deepsky.rarity." + tier;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag isAdvanced) {
        // Called first so the rune lines follow the base tooltip lines.
        super.m_7373_(stack, level, tooltip, isAdvanced);
        
        // Adds the localized rarity name to the tooltip.
        MutableComponent rarityComponent = Component.m_237115_(getRarityTranslationKey());
        // If translation key is missing, use capitalized rarity as fallback.
        if (rarityComponent.getString().equals(getRarityTranslationKey())) {
            // Needs a non-empty tier, since substring(0, 1) throws on an empty string; e.g.
            // "super_rare" becomes "Super rare", with only the first letter upper-cased.
            String rarityName = tier.substring(0, 1).toUpperCase() + tier.substring(1).replace("_", " ");
            rarityComponent = Component.m_237113_(rarityName);
        }
        // The rarity line is always added, before any description line.
        tooltip.add(rarityComponent.m_130940_(getRarityColor()));
        
        // Adds the localized tier-specific description to the tooltip.
        String tierSpecificKey = "rune.deepsky." + runeId + "." + tier + ".description";
        // Lookup order is tier-specific key, then generic key, then the constructor's description;
        // e.g. runeId "a" with tier "rare" tries "rune.deepsky.a.rare.description" first.
        MutableComponent tierDescription = Component.m_237115_(tierSpecificKey);
        
        // If tier-specific description exists, use it.
        if (!tierDescription.getString().equals(tierSpecificKey)) {
            tooltip.add(tierDescription.m_130940_(ChatFormatting.GRAY));
        } else {
            // Fallback to generic description.
            String translationKey = "rune.deepsky." + runeId + ".description";
            MutableComponent descriptionComponent = Component.m_237115_(translationKey);
            
            // As above, a result equal to the key itself counts as a missing translation.
            if (!descriptionComponent.getString().equals(translationKey)) {
                tooltip.add(descriptionComponent.m_130940_(ChatFormatting.GRAY));
            } else {
                // Fallback to default description if no translation exists.
                tooltip.add(Component.m_237113_(description).m_130940_(ChatFormatting.GRAY));
            }
        }
    }
}

package com.fenronia.items;

import com.fenronia.runes.ModRunes;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

// Item class where a Rune Bag randomly grants a rune when used.
public class RuneBagItem extends Item {
    public RuneBagItem() {
        // Sets max stack size to 64 and rarity to UNCOMMON.
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
    }

    // Function executed when a player uses the Rune Bag.
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // Fetched before the side check so the same stack is shrunk and returned.
        ItemStack bagStack = player.m_21120_(hand);
        
        // Server-side logic only.
        if (!world.f_46443_) {
            // Selects a rune tier based on hardcoded chances (Common: 45%, Uncommon: 30%, Rare: 15%, SuperRare: 6.5%, Cursed: 2.5%, Epic: 0.9%, Legendary: 0.1%).
            String selectedTier = selectRandomTier(world.m_213780_());
            
            // Gets runes of the selected tier.
            List<RegistryObject<Item>> tierRunes = ModRunes.getRunesByTier(selectedTier);
            
            // Filters out the Legendary poop rune.
            tierRunes = tierRunes.stream()
                .filter(rune -> !rune.getId().m_135815_().equals("golden_poop_rune_legendary"))
                .collect(Collectors.toList());
            
            // If no rune is left after filtering, nothing is given and the bag is not consumed.
            if (!tierRunes.isEmpty()) {
                // Selects a random rune from the filtered list.
                var random = world.m_213780_();
                // Only reached with at least one rune, so the bound passed is never zero.
                var selectedRune = tierRunes.get(random.m_188503_(tierRunes.size()));
                
                // Gives item to player.
                if (selectedRune != null && selectedRune.isPresent()) {
                    // Exactly one rune is granted per use.
                    ItemStack runeStack = new ItemStack(selectedRune.get(), 1);
                    player.m_36176_(runeStack, false);
                    
                    // Consumes the Rune Bag.
                    bagStack.m_41774_(1);
                }
            }
        }
        
        // The result uses the same client flag that gates the server branch above.
        return InteractionResultHolder.m_19092_(bagStack, world.f_46443_);
    }
    
    // Helper method to select a random tier based on probabilities.
    private String selectRandomTier(RandomSource random) {
        // Roll is scaled to a percent, e.g. 0.952 gives 95.2, which lands in super_rare.
        double roll = random.m_188500_() * 100.0;
        
        // Thresholds are cumulative, so moving one bound changes the chances of both neighboring
        // tiers.
        if (roll < 45.0) return "common";          // 45% chance
        else if (roll < 75.0) return "uncommon";   // 30% chance
        else if (roll < 90.0) return "rare";       // 15% chance
        else if (roll < 96.5) return "super_rare"; // 6.5% chance
        else if (roll < 99.0) return "cursed";     // 2.5% chance
        else if (roll < 99.9) return "epic";       // 0.9% chance
        else return "legendary";                   // 0.1% chance
    }
}

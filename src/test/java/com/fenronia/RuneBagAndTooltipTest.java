/*
 * Covers rune bags and rune tooltips. Using a bag on the server consumes one bag and drops a
 * single rune, while a call on the client leaves the stack and the world alone. The private
 * selectRandomTier is driven through reflection with a fixed random to pin each tier cut-off. The
 * tier lists from ModRunes are checked to hold only their own tier. Tooltip lines are checked for
 * the rarity line's text and colour, and for the description falling back from a registered
 * translation to a generic text.
 */
package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenronia.items.RuneItem;
import com.fenronia.runes.ModRunes;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class RuneBagAndTooltipTest {
    /**
     * The box surrounds the player at (0.5, 64, 0.5) widely enough to count every item entity
     * dropped beside them.
     */
    private static final AABB AROUND = new AABB(-10, 50, -10, 10, 80, 10);

    @Test
    void usingARuneBagOnTheServerDropsOneRuneToThePlayerAndUsesUpOneBag() {
        ServerPlayer player = TestSupport.newPlayer();
        ServerLevel level = (ServerLevel) player.m_9236_();
        ItemStack bags = new ItemStack(ModItems.RUNE_BAG.get(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, bags);

        // The use goes through the player's f_8941_ with the server level, not through the item
        // directly.
        player.f_8941_.m_6261_(player, level, bags, InteractionHand.MAIN_HAND);

        // The stack of 3 becomes 2, so exactly one bag is used per use.
        assertEquals(2, player.m_21205_().m_41613_());
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, AROUND);
        assertEquals(1, drops.size());
        Item rune = drops.get(0).m_32055_().m_41720_();
        assertInstanceOf(RuneItem.class, rune);
        // The golden poop legendary rune must not be the rune that drops.
        assertNotEquals(ModRunes.getRune("golden_poop_rune", "legendary").get(), rune);
    }

    @Test
    void usingARuneBagOnTheClientDoesNothing() {
        TestSupport.newPlayer();
        var client = Minecraft.m_91087_().f_91074_;
        ItemStack bags = new ItemStack(ModItems.RUNE_BAG.get(), 3);
        client.m_21008_(InteractionHand.MAIN_HAND, bags);

        // Here the item's m_7203_ is called directly with the client level and player. The count
        // stays at 3 and no item entity appears.
        bags.m_41720_().m_7203_(client.m_9236_(), client, InteractionHand.MAIN_HAND);

        assertEquals(3, bags.m_41613_());
        assertTrue(client.m_9236_().m_45976_(ItemEntity.class, AROUND).isEmpty());
    }

    @Test
    void runesOfATierAreOnlyThatTier() {
        TestSupport.newWorld();
        List<RegistryObject<Item>> rare = ModRunes.getRunesByTier("rare");
        // The rare tier is expected to hold exactly 33 runes, so adding or removing a rare rune
        // changes this number.
        assertEquals(33, rare.size());
        for (RegistryObject<Item> rune : rare) {
            // The registry id is the failure message, so a wrong-tier entry is named in the
            // failure.
            assertEquals("rare", ((RuneItem) rune.get()).getTier(), rune.getId().toString());
        }
        // golden_poop_rune_legendary is still listed among the legendary runes, even though the
        // first test expects a bag not to drop it.
        assertTrue(ModRunes.getRunesByTier("legendary").stream().anyMatch(r -> r.getId().m_135815_().equals("golden_poop_rune_legendary")));
    }

    @Test
    void theTierRollFollowsTheWrittenChances() throws Exception {
        TestSupport.newWorld();
        // selectRandomTier is private and takes a RandomSource, so it is reached by reflection.
        // Renaming it or changing its parameter type breaks this test.
        Method select = ModItems.RUNE_BAG.get().getClass().getDeclaredMethod("selectRandomTier", RandomSource.class);
        select.setAccessible(true);
        // Rolls sit on both sides of each boundary. 0.4499 is common while 0.45 is uncommon, and
        // 0.7499 is uncommon while 0.75 is rare. 0.9989 is still epic, and legendary starts at
        // 0.999.
        Map<Double, String> expected = Map.of(0.0, "common", 0.4499, "common", 0.45, "uncommon", 0.7499, "uncommon", 0.75, "rare",
                0.90, "super_rare", 0.965, "cursed", 0.99, "epic", 0.9989, "epic", 0.999, "legendary");
        for (Map.Entry<Double, String> roll : expected.entrySet()) {
            // The roll value goes into the message, so a failing boundary is named.
            assertEquals(roll.getValue(), select.invoke(ModItems.RUNE_BAG.get(), new FixedRandom(roll.getKey())), "roll " + roll.getKey());
        }
    }

    @Test
    void aRuneTooltipShowsItsRarityInTheTierColourThenItsDescription() {
        ServerPlayer player = TestSupport.newPlayer();
        // Index 1 must be the rarity line and index 2 the description, so the order of tooltip
        // lines matters to every check below.
        List<Component> lines = new ItemStack(TestSupport.rune("last_stand_rune", "legendary")).m_41651_(player, TooltipFlag.f_256752_);

        assertEquals("Legendary", lines.get(1).getString());
        // The legendary rarity line is coloured red.
        assertEquals(TextColor.m_131270_(ChatFormatting.RED), lines.get(1).m_7383_().m_131135_());
        // Only the start is compared, so the rest of the wording may change.
        assertTrue(lines.get(2).getString().startsWith("Guaranteed survival"));
    }

    @Test
    void aRuneTooltipFallsBackToTheGenericThenTheRegisteredDescription() {
        ServerPlayer player = TestSupport.newPlayer();
        Item rune = TestSupport.rune("kinetic_blade_rune", "rare");
        // With no translation for the description key, the test expects this fixed generic text.
        assertEquals("Améliore la force de frappe directe des lames.",
                new ItemStack(rune).m_41651_(player, TooltipFlag.f_256752_).get(2).getString());

        // Loading a translation for the key makes the tooltip show it in place of the generic
        // text.
        Language.m_128107_().load(Map.of("rune.deepsky.kinetic_blade_rune.description", "Sharper blades."));
        try {
            assertEquals("Sharper blades.", new ItemStack(rune).m_41651_(player, TooltipFlag.f_256752_).get(2).getString());
        } finally {
            // Mapping the key to itself undoes the translation. Because this runs in finally, a
            // failed assertion cannot leave the translation loaded for other tests.
            Language.m_128107_().load(Map.of("rune.deepsky.kinetic_blade_rune.description", "rune.deepsky.kinetic_blade_rune.description"));
        }
        assertFalse(new ItemStack(rune).m_41651_(player, TooltipFlag.f_256752_).get(2).getString().equals("Sharper blades."));
    }

    // Rolls the given value; the tier roll reads only nextDouble.
    private record FixedRandom(double roll) implements RandomSource {
        public double m_188500_() { return roll; }
        /**
         * These throw, so if the tier roll ever drew from them the test would fail loudly instead
         * of running on a made-up value.
         */
        public int m_188503_(int bound) { throw new UnsupportedOperationException(); }
        public float m_188501_() { throw new UnsupportedOperationException(); }
        public double m_188583_() { throw new UnsupportedOperationException(); }
    }
}

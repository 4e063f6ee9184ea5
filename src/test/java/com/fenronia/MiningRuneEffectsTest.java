/*
 * Tests mining and experience runes on a server player who wears them. A helper breaks a test
 * block at a fixed spot, with a smelting recipe from that block's item to f_42416_, and collects
 * the dropped stacks. The tests cover smelting drops, multiplied drops, the chance of a common
 * smelt, junk drops, tool repair, and experience multiplied with rounding.
 */
package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class MiningRuneEffectsTest {
    private static final BlockPos POS = new BlockPos(3, 64, 0);
    private static final Block ORE = new Block(BlockBehaviour.Properties.m_284310_());
    private static final Item ORE_ITEM = new BlockItem(ORE, new Item.Properties());
    /**
     * By hand this block drops nothing, even with thermal smelt, while PICKAXE gets its drop.
     */
    private static final Block HARD_ORE = new Block(BlockBehaviour.Properties.m_284310_().m_60999_());
    private static final Item HARD_ORE_ITEM = new BlockItem(HARD_ORE, new Item.Properties());
    // A pickaxe: the right tool for every block.
    private static final Item PICKAXE = new Item(new Item.Properties().m_41503_(100)) {
        @Override
        public boolean m_8096_(BlockState state) {
            return true;
        }
    };

    // Breaks an iron ore block that smelts into an iron ingot and returns what dropped.
    private static List<ItemStack> breakOre(ServerPlayer player) {
        return breakOre(player, ORE, ORE_ITEM);
    }

    /**
     * Registers the smelting recipe from oreItem, sets the block, and breaks it through the
     * player's game mode. It then collects the item entities within one block of POS and discards
     * them. Discarding is needed so that the next call sees only its own drops, which the
     * 200-break loop relies on.
     */
    private static List<ItemStack> breakOre(ServerPlayer player, Block ore, Item oreItem) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        level.m_7465_().addRecipe(new SmeltingRecipe(new ResourceLocation("minecraft", "iron_ingot"), oreItem, new ItemStack(Items.f_42416_)));
        level.m_7731_(POS, ore.m_49966_(), 3);
        player.f_8941_.m_9280_(POS);
        List<ItemStack> drops = level.m_45976_(ItemEntity.class, new AABB(POS).m_82400_(1.0)).stream().map(ItemEntity::m_32055_).toList();
        level.m_45976_(ItemEntity.class, new AABB(POS).m_82400_(1.0)).forEach(ItemEntity::m_146870_);
        return drops;
    }

    @Test
    void thermalSmeltDropsTheSmeltedItemAndLuckyVeinMultipliesIt() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("thermal_smelt_rune", "legendary"),
                TestSupport.rune("lucky_vein_rune", "legendary"));

        List<ItemStack> drops = breakOre(player);

        assertEquals(1, drops.size());
        assertSame(Items.f_42416_, drops.get(0).m_41720_());
        // Lucky vein acts on the already smelted stack, giving two or more f_42416_ in one stack.
        assertTrue(drops.get(0).m_41613_() >= 2, "lucky vein multiplies the smelted drop");
        // The broken block has been replaced by f_50016_.
        assertTrue(player.m_9236_().m_8055_(POS).m_60713_(Blocks.f_50016_));
    }

    @Test
    void thermalSmeltLeavesAnOreThatNeedsAToolToTheHandAndWearsTheRightTool() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("thermal_smelt_rune", "legendary"));

        assertTrue(breakOre(player, HARD_ORE, HARD_ORE_ITEM).isEmpty());

        ItemStack pickaxe = new ItemStack(PICKAXE);
        player.m_21008_(InteractionHand.MAIN_HAND, pickaxe);
        List<ItemStack> drops = breakOre(player, HARD_ORE, HARD_ORE_ITEM);
        assertSame(Items.f_42416_, drops.get(0).m_41720_());
        // Breaking with the pickaxe both smelts the drop and wears the pickaxe by 1.
        assertEquals(1, pickaxe.m_41773_());
    }

    @Test
    void luckyVeinMultipliesAnOreDropOnTheItemEntitySpawnedByTheBreak() {
        // Tagging ORE_ITEM as forge:ores lets lucky vein multiply the plain ore drop without any
        // smelting.
        ItemTags.add(ItemTags.create(new ResourceLocation("forge", "ores")), ORE_ITEM);
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("lucky_vein_rune", "legendary"));

        List<ItemStack> drops = breakOre(player);

        assertEquals(1, drops.size());
        assertSame(ORE_ITEM, drops.get(0).m_41720_());
        assertTrue(drops.get(0).m_41613_() >= 2);
    }

    @Test
    void aCommonThermalSmeltSmeltsOnlyOnItsChance() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("thermal_smelt_rune", "common"));
        int smelted = 0;
        for (int i = 0; i < 200; i++) {
            List<ItemStack> drops = breakOre(player);
            assertEquals(1, drops.size());
            if (drops.get(0).m_41720_() == Items.f_42416_) smelted++;
            else assertSame(ORE_ITEM, drops.get(0).m_41720_());
        }
        // At 15%, 200 breaks give an expected 30 smelts. The 5 to 70 bounds keep random runs from
        // failing.
        assertTrue(smelted > 5 && smelted < 70, "smelted " + smelted + " of 200 at 15%");
    }

    @Test
    void confettiReplacesTheNormalDropByJunk() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("confetti_touch_curse_rune", "cursed"));

        List<ItemStack> drops = breakOre(player);

        assertEquals(1, drops.size());
        assertTrue(drops.get(0).m_41720_() != ORE_ITEM);
        // Confetti swaps the drop for another item and sends at least 30 particles.
        assertTrue(((ServerLevel) player.m_9236_()).sentParticles.size() >= 30);
    }

    @Test
    void molecularDurabilityRepairsTheToolOnABreak() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("molecular_durability_rune", "legendary"));
        // A sword with 100 durability is worn by 5, then used as the breaking tool.
        ItemStack pick = new ItemStack(new SwordItem(new Item.Properties().m_41503_(100)));
        pick.m_41721_(5);
        player.m_21008_(InteractionHand.MAIN_HAND, pick);

        breakOre(player);

        assertEquals(1, pick.m_41773_()); // repaired to 0, then worn by this break
    }

    @Test
    void ancientKnowledgeMultipliesExperienceWithRounding() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("ancient_knowledge_rune", "common"));
        player.m_6756_(10);
        // The common rune multiplies by 1.15: 10 becomes 11.5.
        assertEquals(12, player.f_36079_); // 11.5 rounds up
        player.m_6756_(3);
        // 12 + 3 = 15, so the second gain is not multiplied at all.
        assertEquals(15, player.f_36079_); // 3.45 rounds down to 3: unchanged

        ServerPlayer legendary = TestSupport.playerWithRunes(TestSupport.rune("ancient_knowledge_rune", "legendary"));
        legendary.m_6756_(3);
        // The legendary rune multiplies by 2.2: 3 becomes 6.6, rounded to 7.
        assertEquals(7, legendary.f_36079_); // 6.6 -> 7
    }
}

/*
 * Checks combat runes on a live server player who wears them through TestSupport. The tests cover
 * damage scaling and healing on an attack, fall damage cancelled or cut by rarity, and the last
 * stand save. The last stand's cooldown is stamped on the worn injector stack, so it holds for a
 * new player wearing a copy. It also drives the rune's tooltip text.
 */
package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

import standin.Host;

class CombatRuneEffectsTest {
    /**
     * The cast assumes the given type creates a living entity. The mob is placed one block east of
     * where a test player stands and added to the player's level.
     */
    private static LivingEntity spawn(ServerPlayer near, EntityType<?> type) {
        LivingEntity mob = (LivingEntity) type.m_20615_(near.m_9236_());
        mob.m_6034_(1.5, 64.0, 0.5);
        near.m_9236_().m_7967_(mob);
        return mob;
    }

    @Test
    void combatRunesChangeTheDamageAPlayerDealsAndHealIt() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("kinetic_blade_rune", "legendary"),
                TestSupport.rune("cellular_reclaim_rune", "legendary"), TestSupport.rune("fiber_tension_rune", "legendary"),
                TestSupport.rune("chitin_crusher_rune", "common"));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(new SwordItem(new Item.Properties())));
        // Health starts at 10, below the maximum, so the heal from the attack shows up.
        player.m_21153_(10.0f);
        LivingEntity spider = spawn(player, EntityType.f_20479_);

        player.m_5706_(spider);

        // attack damage 1.5 (the attribute modifier, not applied again for a sword), x1.15 on an arthropod
        float dealt = 1.5f * 1.15f;
        assertEquals(spider.m_21233_() - dealt, spider.m_21223_(), 1e-4);
        // The player heals 20% of the damage dealt: 10 + 1.725 × 0.2 = 10.345.
        assertEquals(10.0f + dealt * 0.2f, player.m_21223_(), 1e-4);
        assertTrue(spider.m_21023_(MobEffects.f_19597_));
    }

    @Test
    void fallDamageIsCancelledByALegendaryImpactDampenerAndReducedByACommonOne() {
        ServerPlayer legendary = TestSupport.playerWithRunes(TestSupport.rune("impact_dampener_rune", "legendary"));
        // A legendary dampener rejects the whole 10-point hit, so the call returns false and
        // health stays at 20.
        assertFalse(legendary.m_6469_(legendary.m_269291_().m_268989_(), 10.0f));
        assertEquals(20.0f, legendary.m_21223_());

        ServerPlayer common = TestSupport.playerWithRunes(TestSupport.rune("impact_dampener_rune", "common"));
        common.m_6469_(common.m_269291_().m_268989_(), 10.0f);
        // A common dampener lets 8.5 of 10 through, a 15% cut, leaving 11.5 health.
        assertEquals(20.0f - 8.5f, common.m_21223_(), 1e-4);
    }

    @Test
    void theLegendaryLastStandSavesOnceAndNotAgainWithinItsCooldown() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("last_stand_rune", "legendary"));

        // 100 damage is far past full health, so only the rune can keep the player alive.
        player.m_6469_(player.m_269291_().m_269264_(), 100.0f);

        assertEquals(player.m_21233_(), player.m_21223_());
        assertTrue(player.m_21023_(MobEffects.f_19606_));
        ItemStack injector = top.theillusivec4.curios.api.CuriosApi.getCuriosInventory(player).resolve().orElseThrow()
                .findFirstCurio(ModItems.RUNE_INJECTOR_T3.get()).orElseThrow().stack();
        // The save stamps 1 into the worn injector's tag, and later checks count from that value.
        assertEquals(1, injector.m_41783_().m_128451_("deepsky_last_stand_cooldown"));

        Host.tick(61); // past the resistance the save gives
        // a player the server holds no cooldown for, as after a restart, wearing that injector: its saved cooldown holds
        ServerPlayer relogged = Host.joinPlayer("Relogged" + player.m_6302_());
        // The new player wears a copy of the stamped injector, so the cooldown comes from the
        // stack and not from any state the server keeps per player.
        TestSupport.wear(relogged, injector.m_41777_());
        Host.tick();
        relogged.m_6469_(relogged.m_269291_().m_269264_(), 100.0f);
        assertTrue(relogged.m_21224_());

        ((ServerLevel) player.m_9236_()).setGameTime(18000);
        player.m_6469_(player.m_269291_().m_269264_(), 100.0f);
        assertTrue(player.m_21224_());
    }

    @Test
    void theLegendaryLastStandTooltipShowsTheTimeLeftOrThatItIsReady() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("last_stand_rune", "legendary"));
        ItemStack rune = new ItemStack(TestSupport.rune("last_stand_rune", "legendary"));
        assertTrue(tooltip(rune, player).contains("(Ready)"));

        player.m_6469_(player.m_269291_().m_269264_(), 100.0f);
        ((ServerLevel) player.m_9236_()).setGameTime(1 + 20 * 65);

        // Tick 1301 is 1300 ticks, or 65 s, after the stamp at tick 1. A 15-minute cooldown then
        // leaves 900 − 65 = 835 s, which is 13 min 55 s. The second argument prints the full
        // tooltip on failure.
        assertTrue(tooltip(rune, player).contains("(Cooldown: 13 min 55 s)"), tooltip(rune, player));
    }

    /**
     * Joins the tooltip lines with newlines so that one contains check can search all of them.
     */
    private static String tooltip(ItemStack stack, ServerPlayer player) {
        List<Component> lines = stack.m_41651_(player, TooltipFlag.f_256752_);
        return String.join("\n", lines.stream().map(Component::getString).toList());
    }
}

/*
 * Checks cursed runes and rune-driven controls. The effects of five worn curses appear on the
 * first tick and disappear when the injector is unequipped. Starbound launches the player, then
 * kills them with fireworks in the air. The client-side helper equips a rune on both the server
 * and the client player, then lifts both off the ground, so key presses and scrolls test the
 * golden poop double jump and the broken mirror's key swap and scroll.
 */
package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.PlayerTeam;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

class CursedRunesAndControlsTest {
    @Test
    void cursedRunesPlagueTheirWearerUntilTakenOff() {
        ServerPlayer player = TestSupport.newPlayer();
        ServerLevel level = (ServerLevel) player.m_9236_();
        // The item sits three blocks east of the player with its motion zeroed, so any positive x
        // motion after the tick comes from the repulsion push.
        ItemEntity item = new ItemEntity(level, 3.5, 64.0, 0.5, new ItemStack(Items.f_42416_));
        level.m_7967_(item);
        item.m_20256_(Vec3.f_82478_);
        // The 30 set here is the value the later check expects to see negated to −30.
        player.m_146926_(30.0f);
        TestSupport.wear(player, TestSupport.injector(ModItems.RUNE_INJECTOR_T3.get(),
                TestSupport.rune("rainbow_beacon_curse_rune", "cursed"), TestSupport.rune("broken_mirror_curse_rune", "cursed"),
                TestSupport.rune("phantom_stalker_curse_rune", "cursed"), TestSupport.rune("repulsion_curse_rune", "cursed"),
                TestSupport.rune("floor_is_lava_curse_rune", "cursed")));

        Host.tick();

        // The effect carries a duration of −1 while the rune is worn.
        assertEquals(-1, player.m_21124_(MobEffects.f_19619_).m_19557_());
        PlayerTeam team = level.m_6188_().m_83500_(player.m_6302_());
        assertEquals("deepsky_rainbow", team.m_5758_());
        // The team colour starts red and has moved to gold ten ticks later.
        assertEquals(ChatFormatting.RED, team.m_7414_());
        assertEquals(-30.0f, player.m_146909_());
        assertEquals(1, level.playedSounds.size());
        assertTrue(item.m_20184_().f_82479_ > 0, "the item is pushed away");
        assertTrue(player.m_6060_(), "a grounded player is set on fire");

        Host.tick(10);
        assertEquals(ChatFormatting.GOLD, team.m_7414_());

        // Unequipping slot 0 of the rune_injector curio must remove both the effect and the team
        // on the next tick.
        CuriosApi.getCuriosInventory(player).resolve().orElseThrow().unequip("rune_injector", 0);
        Host.tick();
        assertFalse(player.m_21023_(MobEffects.f_19619_));
        assertNull(level.m_6188_().m_83500_(player.m_6302_()));
    }

    @Test
    void starboundLaunchesAfterTenSecondsThenExplodesInTheAir() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("starbound_curse_rune", "cursed"));
        // The first message shown to the player mentions the ten-second countdown.
        assertTrue(player.shownMessages.get(0).getString().contains("10"));

        Host.tick(198);
        // After 198 ticks the launch has not yet happened; the next tick sets the vertical speed
        // to exactly 50.
        assertNotEquals(50.0, player.m_20184_().f_82480_);
        Host.tick();
        assertEquals(50.0, player.m_20184_().f_82480_);

        player.m_6853_(false);
        player.m_6034_(0.5, 120.0, 0.5);
        // The player is put in the air at y = 120 for 50 ticks. The test expects death and 25
        // rockets inside a 40-block box around that height.
        Host.tick(50);
        assertTrue(player.m_21224_());
        assertEquals(25, player.m_9236_().m_45976_(FireworkRocketEntity.class, new AABB(-20, 100, -20, 20, 140, 20)).size());
    }

    /**
     * The rune is legendary for golden_poop_rune and cursed for every other id, on both sides.
     * Pressing Q while the client is grounded resets the double jump, and then both players are
     * marked airborne.
     */
    private static LocalPlayer clientWithRune(String runeId) {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune(runeId, runeId.equals("golden_poop_rune") ? "legendary" : "cursed"));
        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        TestSupport.wear(client, TestSupport.injector(ModItems.RUNE_INJECTOR_T1.get(), TestSupport.rune(runeId,
                runeId.equals("golden_poop_rune") ? "legendary" : "cursed")));
        client.m_6853_(true);
        Host.pressKey(GLFW.GLFW_KEY_Q, GLFW.GLFW_PRESS); // any key on the ground resets the double jump
        player.m_6853_(false);
        client.m_6853_(false);
        return client;
    }

    @Test
    void theGoldenPoopRuneGivesOneDoubleJumpInTheAirUntilLanding() {
        LocalPlayer client = clientWithRune("golden_poop_rune");
        ServerLevel level = Host.level();

        Host.pressKey(GLFW.GLFW_KEY_SPACE, GLFW.GLFW_PRESS);

        // The first airborne jump gives the client 0.42 vertical speed and shows 8 particles
        // locally, which also reach the server as sent particles.
        assertEquals(0.42, client.m_20184_().f_82480_, 1e-9);
        assertEquals(8, Host.clientLevel().particles.size());
        assertEquals(8, level.sentParticles.size());

        client.m_20256_(Vec3.f_82478_);
        Host.pressKey(GLFW.GLFW_KEY_SPACE, GLFW.GLFW_PRESS);
        // With the client's motion zeroed, a second press in the air does nothing: the speed stays
        // 0 and no more particles are sent.
        assertEquals(0.0, client.m_20184_().f_82480_);
        assertEquals(8, level.sentParticles.size());
    }

    @Test
    void theBrokenMirrorSwapsMovementKeysAndInvertsTheScrollWithWrapping() {
        LocalPlayer client = clientWithRune("broken_mirror_curse_rune");
        var options = Minecraft.m_91087_().f_91066_;

        Host.pressKey(GLFW.GLFW_KEY_W, GLFW.GLFW_PRESS);
        // With the curse worn, pressing W sets a different key mapping down and leaves f_92085_
        // up.
        assertTrue(options.f_92087_.m_90857_());
        assertFalse(options.f_92085_.m_90857_());

        client.m_150109_().f_35977_ = 8;
        Host.scroll(1.0);
        // From slot 8, a scroll of +1 wraps to 0 and a scroll of −1 wraps back to 8, so the
        // selection stays within 0 to 8.
        assertEquals(0, client.m_150109_().f_35977_);
        Host.scroll(-1.0);
        assertEquals(8, client.m_150109_().f_35977_);
    }
}

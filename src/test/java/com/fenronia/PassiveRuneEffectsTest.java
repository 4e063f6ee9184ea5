/*
 * Checks that runes in a worn injector change a player's state on the server tick: an attribute
 * modifier under a fixed UUID, a MobEffects.f_19605_ effect that depends on the tier and on later
 * player state, a pull on nearby item entities, and replacement when the injector is swapped. Each
 * test gets its player from TestSupport.playerWithRunes, which equips a T3 injector and runs one
 * tick. The tests then change the curio slot or the world and tick again before asserting, so the
 * effects are expected to be recomputed on each tick, not only when the injector is equipped.
 */
package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

class PassiveRuneEffectsTest {
    /**
     * Modifiers are looked up by these exact ids, so they must equal the ids the rune effects
     * attach. With any other value the assertNull checks pass without testing anything and the
     * assertNotNull check fails.
     */
    private static final UUID KINETIC_BLADE = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    private static final UUID REFLEX_SYNAPSE = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-f12345678901");

    /**
     * orElseThrow makes a player without a curios inventory fail here rather than through a null
     * later.
     */
    private static ICuriosItemHandler curios(ServerPlayer player) {
        return CuriosApi.getCuriosInventory(player).resolve().orElseThrow();
    }

    @Test
    void aWornKineticBladeRuneRaisesAttackDamageUntilTheInjectorIsTakenOff() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("kinetic_blade_rune", "common"));
        AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
        // The base of 1.0, confirmed after removal below, times 1.05 gives 1.05. The comparison
        // uses a tolerance of 1e-9.
        assertEquals(1.05, attackDamage.m_22135_(), 1e-9);

        curios(player).unequip("rune_injector", 0);
        // The tick lets the effect pass see the empty slot, and every check comes after it.
        Host.tick();

        assertNull(attackDamage.m_22111_(KINETIC_BLADE));
        assertEquals(1.0, attackDamage.m_22135_(), 1e-9);
    }

    @Test
    void theLegendaryMetabolicRegenGivesLastingRegenerationOnlyWhenFed() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("metabolic_regen_rune", "legendary"));
        // The expected m_19557_ value is -1, not a positive tick count.
        assertEquals(-1, player.m_21124_(MobEffects.f_19605_).m_19557_());

        // After m_38705_(9) and one tick the effect must be gone, so it is checked on each tick
        // and not only granted once.
        player.m_36324_().m_38705_(9);
        Host.tick();
        assertFalse(player.m_21023_(MobEffects.f_19605_));

        // An epic roll of the same rune, on a fresh player, must give no effect at all.
        ServerPlayer common = TestSupport.playerWithRunes(TestSupport.rune("metabolic_regen_rune", "epic"));
        assertFalse(common.m_21023_(MobEffects.f_19605_));
    }

    @Test
    void theMagnetPullsItemsInsideItsRadiusOnly() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("magnetic_pull_rune", "common"));
        // The player stands at x 0.5, so the near item is 2 blocks away and the far one 4 blocks
        // away. The pull radius must therefore lie between 2 and 4.
        ItemEntity near = new ItemEntity(player.m_9236_(), 2.5, 64.0, 0.5, new ItemStack(Items.f_42416_));
        ItemEntity far = new ItemEntity(player.m_9236_(), 4.5, 64.0, 0.5, new ItemStack(Items.f_42416_));
        for (ItemEntity item : new ItemEntity[] {near, far}) {
            player.m_9236_().m_7967_(item);
            // Velocity is zeroed after adding, so any motion seen after the tick comes from the
            // rune.
            item.m_20256_(Vec3.f_82478_);
        }

        Host.tick();

        // The near item lies at a larger x than the player, so a pull shows as a negative x
        // velocity. The far item must keep exactly zero.
        assertTrue(near.m_20184_().f_82479_ < 0);
        assertEquals(Vec3.f_82478_, far.m_20184_());
    }

    @Test
    void aSwappedInjectorsRunesReplaceTheOldOnes() {
        ServerPlayer player = TestSupport.playerWithRunes(TestSupport.rune("kinetic_blade_rune", "rare"));
        // The old injector comes off and a T1 with a different rune goes on before one single
        // tick. That tick must both drop the old modifier and add the new one.
        curios(player).unequip("rune_injector", 0);
        TestSupport.wear(player, TestSupport.injector(ModItems.RUNE_INJECTOR_T1.get(), TestSupport.rune("reflex_synapse_rune", "rare")));

        Host.tick();

        assertNull(player.m_21051_(Attributes.f_22281_).m_22111_(KINETIC_BLADE));
        assertNotNull(player.m_21051_(Attributes.f_22283_).m_22111_(REFLEX_SYNAPSE));
        // A base of 4.0 times 1.3 for a rare reflex synapse gives 5.2.
        assertEquals(4.0 * 1.3, player.m_21051_(Attributes.f_22283_).m_22135_(), 1e-9);
    }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;

public class DamageSources {
    // The damage types are plain msgIds here, so the registry access is not consulted.
    public DamageSources(RegistryAccess registryAccess) {}

    public DamageSource m_269264_() { return new DamageSource("generic"); }
    public DamageSource m_287172_() { return new DamageSource("genericKill"); }
    public DamageSource m_268989_() { return new DamageSource("fall"); }
    public DamageSource m_269063_() { return new DamageSource("drown"); }
    public DamageSource m_269387_() { return new DamageSource("onFire"); }
    public DamageSource m_269233_() { return new DamageSource("inFire"); }
    public DamageSource m_269318_() { return new DamageSource("lava"); }
    public DamageSource m_268450_() { return new DamageSource("freeze"); }
    public DamageSource m_269325_() { return new DamageSource("inWall"); }
    public DamageSource m_269425_() { return new DamageSource("magic"); }
    public DamageSource m_269251_() { return new DamageSource("wither"); }
    public DamageSource m_269075_(Player attacker) { return new DamageSource("player", attacker); }
    public DamageSource m_269333_(LivingEntity attacker) { return new DamageSource("mob", attacker); }
    public DamageSource m_269418_(AbstractArrow arrow, Entity owner) { return new DamageSource("arrow", arrow, owner); }

    // explosion(direct, causing): "explosion.player" when a player caused it.
    public DamageSource m_269036_(Entity direct, Entity causing) {
        return new DamageSource(causing instanceof Player ? "explosion.player" : "explosion", direct, causing);
    }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    // The damage types are plain msgIds here, so the registry access is not consulted.
    public DamageSources(RegistryAccess registryAccess) {}

    public DamageSource m_269264_() { return new DamageSource("generic"); }
    public DamageSource m_287172_() { return new DamageSource("genericKill"); }
    public DamageSource m_268989_() { return new DamageSource("fall"); }
    public DamageSource m_269063_() { return new DamageSource("drown"); }
    public DamageSource m_269075_(Player attacker) { return new DamageSource("player", attacker); }

    // explosion(direct, causing): "explosion.player" when a player caused it.
    public DamageSource m_269036_(Entity direct, Entity causing) {
        return new DamageSource(causing instanceof Player ? "explosion.player" : "explosion", direct, causing);
    }
}

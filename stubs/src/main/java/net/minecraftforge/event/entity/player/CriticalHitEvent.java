// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/** A player's hit on a target: listeners may change the damage modifier a vanilla critical hit applies. */
public class CriticalHitEvent extends PlayerEvent {
    private final boolean vanillaCritical;
    private float damageModifier;

    public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) {
        super(player);
        this.damageModifier = damageModifier;
        this.vanillaCritical = vanillaCritical;
    }

    public void setDamageModifier(float mod) { this.damageModifier = mod; }
    public float getDamageModifier() { return damageModifier; }
    public boolean isVanillaCritical() { return vanillaCritical; }
}

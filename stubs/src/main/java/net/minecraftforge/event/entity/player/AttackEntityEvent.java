// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class AttackEntityEvent extends PlayerEvent {
    /**
     * The target is dropped; Forge keeps it for getTarget.
     */
    public AttackEntityEvent(Player player, Entity target) { super(player); }
}

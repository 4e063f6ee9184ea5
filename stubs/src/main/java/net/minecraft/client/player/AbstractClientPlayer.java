// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    // Stand-in constructor: the game's takes a GameProfile.
    protected AbstractClientPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}

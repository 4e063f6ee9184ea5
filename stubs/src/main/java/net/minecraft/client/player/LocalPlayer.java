// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

// The client's own player (Minecraft.m_91087_().f_91074_); shares its UUID with the server player of that name.
public class LocalPlayer extends Player {
    // Stand-in constructor: the game's takes the Minecraft instance, connection and stats.
    public LocalPlayer(ClientLevel level, String name) {
        super(level, name);
    }
}

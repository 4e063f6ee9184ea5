// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_;

    // Stand-in constructor: the game's takes the server and a GameProfile.
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        this.f_8941_ = new ServerPlayerGameMode(this);
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A server level. What it would send to clients is recorded instead (particles, sounds), except its block entities:
 * where a client is up, the client level holds a copy of each that takes the server's update packet.
 */
public class ServerLevel extends Level {
    /** Stand-in: the particle of each m_8767_ call, in order. */
    public final List<ParticleOptions> sentParticles = new ArrayList<>();

    /** Stand-in constructor. */
    public ServerLevel(MinecraftServer server) { super(false); }

    /** players: the server players in this level. */
    @Override public List<ServerPlayer> m_6907_() { return playersOf(ServerPlayer.class); }

    /** sendParticles: recorded; returns how many players were close enough (32 blocks) to be sent them. */
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count,
                                                     double dx, double dy, double dz, double speed) {
        sentParticles.add(particle);
        int sent = 0;
        for (ServerPlayer player : m_6907_()) {
            double px = player.m_20185_() - x, py = player.m_20186_() - y, pz = player.m_20189_() - z;
            if (px * px + py * py + pz * pz <= 32.0 * 32.0) sent++;
        }
        return sent;
    }

    @Override public void m_151523_(BlockEntity be) {
        super.m_151523_(be);
        sendBlockEntity(be.m_58899_());
    }

    /** removeBlockEntity: the client's copy goes too, and its block becomes the server's. */
    @Override public void m_46747_(BlockPos pos) {
        super.m_46747_(pos);
        ClientLevel client = client();
        if (client != null && client.m_7702_(pos) != null) {
            client.m_46747_(pos);
            client.m_7731_(pos, m_8055_(pos), 3);
        }
    }

    /** sendBlockUpdated: the block entity there goes to the client. */
    @Override public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { sendBlockEntity(pos); }

    /** The client level gets the block state and a block entity of the same type, which takes the update packet's tag. */
    private void sendBlockEntity(BlockPos pos) {
        ClientLevel client = client();
        BlockEntity be = m_7702_(pos);
        if (client == null || be == null) return;
        BlockState state = m_8055_(pos);
        if (!client.m_8055_(pos).equals(state)) client.m_7731_(pos, state, 3);
        BlockEntity copy = client.m_7702_(pos);
        if (copy == null || copy.m_58903_() != be.m_58903_()) {
            copy = be.m_58903_().m_155264_(pos, state);
            client.m_151523_(copy);
        }
        if (be.m_58483_() instanceof ClientboundBlockEntityDataPacket packet) copy.handleUpdateTag(packet.getTag());
    }

    /** The client's level, where a client is up (a level and a player). */
    private static ClientLevel client() {
        Minecraft minecraft = Minecraft.m_91087_();
        return minecraft.f_91074_ != null ? minecraft.f_91073_ : null;
    }
}

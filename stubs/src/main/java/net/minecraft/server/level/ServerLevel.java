// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

/** A server level. What it would send to clients is recorded instead: particles, sounds (Level). */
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
}

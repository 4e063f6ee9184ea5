// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

/** The client's level: client side; the particles it is asked to add are recorded. */
public class ClientLevel extends Level {
    /** Stand-in: the particle of each m_7106_ addParticle call, in order. */
    public final List<ParticleOptions> particles = new ArrayList<>();

    /** Stand-in constructor. */
    public ClientLevel() { super(true); }

    @Override public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(particle);
    }
}

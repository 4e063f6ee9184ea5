// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

/**
 * An explosion: m_46061_ explode hurts and pushes the entities around it the way the real game computes it (every
 * entity is taken as fully exposed: no ray casting through blocks); m_46075_ finalizeExplosion plays the sound.
 * The stand-in neither destroys blocks nor lights fires.
 */
public class Explosion {
    private final Level level;
    @Nullable private final Entity source;
    private final double x, y, z;
    private final float radius;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire,
                     BlockInteraction blockInteraction) {
        this.level = level; this.source = source; this.x = x; this.y = y; this.z = z;
        this.radius = radius;
    }

    /** explode */
    public void m_46061_() {
        float reach = radius * 2.0F;
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        // like Level.getEntities(source, box): the source entity itself is left out
        for (Entity entity : level.m_45976_(Entity.class, box)) {
            if (entity == source) continue;
            double ex = entity.m_20185_() - x, ey = entity.m_20186_() - y, ez = entity.m_20189_() - z;
            double dist = Math.sqrt(ex * ex + ey * ey + ez * ez) / reach;
            if (dist > 1.0) continue;
            double dx = ex, dy = entity.m_20188_() - y, dz = ez;
            double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (len == 0.0) continue;
            dx /= len; dy /= len; dz /= len;
            double impact = 1.0 - dist;
            entity.m_6469_(damageSource(), (float) ((int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0)));
            Vec3 push = new Vec3(dx * impact, dy * impact, dz * impact);
            entity.m_20256_(entity.m_20184_().m_82549_(push));
        }
    }

    /** finalizeExplosion: plays the sound (the mod sends its own particles). */
    public void m_46075_(boolean spawnParticles) {
        level.m_6263_(null, x, y, z, SoundEvents.f_11913_, SoundSource.BLOCKS, 4.0F,
                (1.0F + (level.f_46441_.m_188501_() - level.f_46441_.m_188501_()) * 0.2F) * 0.7F);
    }

    private DamageSource damageSource() {
        // explosion(direct source, indirect source); the indirect one is the living source itself
        return level.m_269111_().m_269036_(source, source instanceof LivingEntity living ? living : null);
    }

    public enum BlockInteraction { KEEP }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
    private int fuse = 80;
    private LivingEntity owner;

    public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
        super(type, level);
    }

    public PrimedTnt(Level level, double x, double y, double z, LivingEntity owner) {
        this(EntityType.f_20515_, level);
        m_6034_(x, y, z);
        this.owner = owner;
    }

    public LivingEntity m_19749_() { return owner; }
    public int m_32100_() { return fuse; }
    public void m_32085_(int fuse) { this.fuse = fuse; }

    // tick: the fuse burns down, then the TNT explodes (strength 4) and is gone.
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (--fuse <= 0) {
            m_146870_();
            if (!m_9236_().f_46443_) {
                Explosion explosion = new Explosion(m_9236_(), this, m_20185_(), m_20186_() + 0.0625, m_20189_(), 4.0F, false,
                        Explosion.BlockInteraction.DESTROY);
                explosion.m_46061_();
                explosion.m_46075_(true);
            }
        }
    }
}

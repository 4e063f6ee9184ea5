// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Projectile {
    private ItemStack stack = ItemStack.f_41583_;
    private int life;
    private int lifetime;

    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) {
        super(type, level);
    }

    // A rocket launched at (x, y, z): it flies for 10 * (1 + Flight) ticks plus a little, then bursts.
    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20451_, level);
        m_6034_(x, y, z);
        int flight = 1;
        if (!stack.m_41619_()) {
            this.stack = stack.m_41777_();
            CompoundTag tag = stack.m_41783_();
            if (tag != null && tag.m_128441_("Fireworks")) flight += tag.m_128469_("Fireworks").m_128445_("Flight");
        }
        m_20334_(f_19796_.m_188583_() * 0.001, 0.05, f_19796_.m_188583_() * 0.001);
        this.lifetime = 10 * flight + f_19796_.m_188503_(6) + f_19796_.m_188503_(7);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        life++;
        if (!m_9236_().f_46443_ && life > lifetime) m_146870_();
    }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected UUID f_19820_ = UUID.randomUUID();
    public int f_19797_;
    public boolean f_19864_;
    public boolean f_19862_;
    public boolean f_19794_;
    private double x, y, z;
    private Vec3 deltaMovement = new Vec3(0.0, 0.0, 0.0);
    private float yRot, xRot;
    private boolean onGround;
    private boolean shiftKeyDown;
    private int remainingFireTicks;
    private int ticksFrozen;
    private int airSupply;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private RemovalReason removalReason;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.airSupply = m_6062_();
        m_6034_(0.0, 0.0, 0.0);
        m_8097_();
    }

    // Overridable parts (SeatEntity overrides them).
    protected void m_8097_() {}
    protected void m_7378_(CompoundTag tag) {}
    protected void m_7380_(CompoundTag tag) {}
    public Packet<ClientGamePacketListener> m_5654_() { return new ClientboundAddEntityPacket(this); }

    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public RandomSource m_217043_() { return f_19796_; }
    public UUID m_20148_() { return f_19820_; }
    public String m_20149_() { return f_19820_.toString(); }
    public DamageSources m_269291_() { return level.m_269111_(); }

    public Component m_7755_() { return Component.m_237115_(type.m_20675_()); }
    public String m_6302_() { return m_20149_(); }

    // Position, motion, rotation
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public BlockPos m_20183_() { return BlockPos.m_274561_(x, y, z); }
    public float m_20192_() { return type.m_20679_() * 0.85F; }
    public double m_20188_() { return y + m_20192_(); }
    public AABB m_20191_() {
        double w = type.m_20678_() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.m_20679_(), z + w);
    }
    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }

    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public Direction m_6350_() { return Direction.m_122364_(yRot); }

    public boolean m_20096_() { return onGround; }
    public void m_6853_(boolean onGround) { this.onGround = onGround; }
    public boolean m_6144_() { return shiftKeyDown; }
    public void m_20260_(boolean down) { this.shiftKeyDown = down; }
    public boolean m_6047_() { return m_6144_(); }

    // Fluids and weather, from the level at the block position
    private boolean fluidAt(BlockPos pos, Fluid fluid) { return level.m_6425_(pos).m_164512_(fluid); }
    /**
     * Water counts only when the block at the feet holds it, whereas the game tracks water contact
     * from the whole bounding box each tick.
     */
    public boolean m_20069_() { return fluidAt(m_20183_(), Fluids.f_76193_); }
    public boolean m_20077_() { return fluidAt(m_20183_(), Fluids.f_76195_); }
    public boolean m_5842_() { return fluidAt(BlockPos.m_274561_(x, m_20188_(), z), Fluids.f_76193_); }
    public boolean m_20071_() { return m_20069_() || level.m_46758_(m_20183_()); }

    // Fire, freezing, air
    public boolean m_6060_() { return remainingFireTicks > 0; }
    public void m_7311_(int ticks) { this.remainingFireTicks = ticks; }
    public void m_20254_(int seconds) {
        // The ticks are not cut by fire protection here, while the game lowers them for living
        // entities that wear it.
        int ticks = seconds * 20;
        if (remainingFireTicks < ticks) m_7311_(ticks);
    }
    public void m_20095_() { m_7311_(0); }
    public int m_146888_() { return ticksFrozen; }
    public void m_146917_(int ticks) { this.ticksFrozen = ticks; }
    public int m_6062_() { return 300; }
    public int m_20146_() { return airSupply; }
    public void m_20301_(int air) { this.airSupply = air; }

    // Damage: a plain entity takes none.
    public boolean m_6673_(DamageSource source) { return removalReason != null; }
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        f_19864_ = true;
        return false;
    }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }

    // Removal
    public boolean m_6084_() { return !m_213877_(); }
    public boolean m_213877_() { return removalReason != null; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        if (removalReason.m_146965_()) m_8127_();
        for (Entity passenger : List.copyOf(passengers)) passenger.m_8127_();
    }

    // Riding
    public boolean m_20329_(Entity vehicle) {
        if (vehicle == this.vehicle || vehicle == this || !vehicle.m_7341_(this)) return false;
        for (Entity v = vehicle.vehicle; v != null; v = v.vehicle) if (v == this) return false;
        if (this.vehicle != null) m_8127_();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_7332_(this);
        return true;
    }
    public void m_8127_() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
        }
    }
    public Entity m_20202_() { return vehicle; }
    public boolean m_20159_() { return vehicle != null; }
    public List<Entity> m_20197_() { return List.copyOf(passengers); }
    protected boolean m_7341_(Entity passenger) { return passengers.isEmpty(); }
    public double m_6048_() { return type.m_20679_() * 0.75; }
    public double m_6049_() { return 0.0; }
    public void m_7332_(Entity passenger) {
        passenger.m_6034_(x, y + m_6048_() + passenger.m_6049_(), z);
    }
    public Vec3 m_7688_(LivingEntity passenger) { return new Vec3(x, m_20191_().f_82292_, z); }

    // Ticking
    public void m_8119_() {
        m_6075_();
        if (vehicle != null) vehicle.m_7332_(this);
    }

    // baseTick: age, fire burns down.
    public void m_6075_() {
        f_19797_++;
        // Burning only counts down here, while the game's baseTick also deals fire damage every 20
        // ticks and handles lava and portals.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    public enum RemovalReason {
        /**
         * Only these two destroying reasons exist here, whereas the game also has unload and
         * dimension-change reasons that do not destroy.
         */
        KILLED(true), DISCARDED(true);

        private final boolean destroy;

        RemovalReason(boolean destroy) { this.destroy = destroy; }

        public boolean m_146965_() { return destroy; }
    }
}

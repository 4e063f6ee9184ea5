// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;

public abstract class LivingEntity extends Entity {
    private static final int TICKS_TO_FREEZE = 140;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    /**
     * Only the two hands are held, with no armor slots as the game has.
     */
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float health;
    private LivingEntity lastHurtByMob;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.health = m_21233_();
    }

    // Attributes: an instance is made on demand, starting from defaultAttributeValue.
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> {
            AttributeInstance instance = new AttributeInstance(a);
            instance.m_22100_(defaultAttributeValue(a));
            return instance;
        });
    }

    // Stand-in hook: the base value an attribute starts from on this entity.
    protected double defaultAttributeValue(Attribute attribute) { return attribute.m_22082_(); }

    public double m_21133_(Attribute attribute) { return m_21051_(attribute).m_22135_(); }

    // Health
    public float m_21223_() { return health; }
    public void m_21153_(float health) { this.health = Math.max(0.0F, Math.min(health, m_21233_())); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public void m_5634_(float amount) {
        // No LivingHealEvent is posted, so listeners cannot change or cancel healing as they can
        // in the game.
        if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount);
    }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override
    public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    public LivingEntity m_21188_() { return lastHurtByMob; }
    public void m_6703_(LivingEntity mob) { this.lastHurtByMob = mob; }

    // Effects
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance existing = activeEffects.get(instance.m_19544_());
        if (existing == null) {
            activeEffects.put(instance.m_19544_(), instance);
            return true;
        }
        return existing.m_19558_(instance);
    }
    public boolean m_21195_(MobEffect effect) { return activeEffects.remove(effect) != null; }

    // tickEffects: each effect does its work and counts down; run-out ones are removed.
    protected void m_21217_() {
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            if (activeEffects.get(instance.m_19544_()) == instance && !instance.m_19552_(this, () -> {}))
                activeEffects.remove(instance.m_19544_(), instance);
        }
    }

    // Equipment and hands
    public ItemStack m_6844_(EquipmentSlot slot) {
        return handItems[slot.m_20749_()];
    }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        handItems[slot.m_20749_()] = stack;
    }
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }

    // Damage
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No LivingAttackEvent, armor or invulnerability ticks apply here, so every hit in the
        // same tick lands, unlike the game.
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        amount = damageAfterResistance(source, hurt.getAmount());
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(damage)) return false;
        amount = damage.getAmount();
        if (amount != 0.0F) m_21153_(m_21223_() - amount);
        Entity attacker = source.m_7639_();
        if (attacker instanceof LivingEntity living) m_6703_(living);
        f_19864_ = true;
        if (attacker != null) {
            double dx = attacker.m_20185_() - m_20185_();
            double dz = attacker.m_20189_() - m_20189_();
            while (dx * dx + dz * dz < 1.0E-4) {
                dx = (f_19796_.m_188500_() - f_19796_.m_188500_()) * 0.01;
                dz = (f_19796_.m_188500_() - f_19796_.m_188500_()) * 0.01;
            }
            m_147240_(0.4, dx, dz);
        }
        if (m_21224_()) m_6667_(source);
        return true;
    }

    // Resistance takes 20% per level off, as in the game (genericKill bypasses it).
    private float damageAfterResistance(DamageSource source, float amount) {
        MobEffectInstance resistance = m_21124_(MobEffects.f_19606_);
        if (resistance == null || amount <= 0.0F || source.m_19385_().equals("genericKill")) return amount;
        int reduction = (resistance.m_19564_() + 1) * 5;
        return Math.max(amount * (25 - reduction) / 25.0F, 0.0F);
    }

    // knockback: pushed away from (x, z), which points at the attacker.
    public void m_147240_(double strength, double x, double z) {
        LivingKnockBackEvent event = new LivingKnockBackEvent(this, (float) strength, x, z);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        strength = event.getStrength();
        x = event.getRatioX();
        z = event.getRatioZ();
        // Knockback resistance is not applied here, while the game scales strength by one minus
        // that attribute.
        if (strength <= 0.0) return;
        Vec3 motion = m_20184_();
        double length = Math.sqrt(x * x + z * z);
        double px = length < 1.0E-4 ? 0.0 : x / length * strength;
        double pz = length < 1.0E-4 ? 0.0 : z / length * strength;
        m_20334_(motion.f_82479_ / 2.0 - px, m_20096_() ? Math.min(0.4, motion.f_82480_ / 2.0 + strength) : motion.f_82480_,
                motion.f_82481_ / 2.0 - pz);
    }

    // die: LivingDeathEvent (a listener may cancel it and bring the entity back).
    public void m_6667_(DamageSource source) {
        // Only the event is posted: no loot drops or death state follow, as they do in the game
        // after an uncancelled event.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source));
    }

    @Override
    public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }

    // Riding: getting off puts the rider where the vehicle says.
    @Override
    public void m_8127_() {
        Entity vehicle = m_20202_();
        super.m_8127_();
        if (vehicle != null && !m_9236_().f_46443_) {
            // A removed rider moves to the vehicle's position here, while the game leaves a
            // removed rider where it is.
            Vec3 to = m_213877_() ? vehicle.m_20182_() : vehicle.m_7688_(this);
            m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        }
    }

    // baseTick: air runs out under water and comes back above it, powder snow freezes, effects count down.
    @Override
    public void m_6075_() {
        super.m_6075_();
        if (!m_9236_().f_46443_ && m_6084_()) {
            // Air only falls, without limit and without the drowning damage the game deals when it
            // reaches -20.
            if (m_5842_()) m_20301_(m_20146_() - 1);
            else if (m_20146_() < m_6062_()) m_20301_(Math.min(m_20146_() + 4, m_6062_()));
            boolean inPowderSnow = m_9236_().m_8055_(m_20183_()).m_60713_(Blocks.f_152499_);
            m_146917_(inPowderSnow ? Math.min(TICKS_TO_FREEZE, m_146888_() + 1) : Math.max(0, m_146888_() - 2));
        }
        m_21217_();
    }
}

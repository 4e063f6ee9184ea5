// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.CriticalHitEvent;
import net.minecraftforge.event.entity.player.PlayerXpEvent;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory;
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    public AbstractContainerMenu f_36095_;
    public AbstractContainerMenu f_36096_;
    public int f_36079_;
    // Stand-in: what m_5661_ displayClientMessage was asked to show.
    public final List<Component> shownMessages = new ArrayList<>();

    // Stand-in constructor: the game's takes a GameProfile; the UUID is the offline-mode one for the name.
    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.f_19820_ = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        this.inventory = new Inventory(this);
    }

    @Override
    protected double defaultAttributeValue(Attribute attribute) {
        if (attribute == Attributes.f_22276_) return 20.0;
        if (attribute == Attributes.f_22281_) return 1.0;
        if (attribute == Attributes.f_22283_) return 4.0;
        if (attribute == Attributes.f_22279_) return 0.1;
        return attribute.m_22082_();
    }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public FoodData m_36324_() { return foodData; }
    public Scoreboard m_36329_() { return m_9236_().m_6188_(); }
    public boolean m_7500_() { return abilities.f_35937_; }
    /** hasCorrectToolForDrops: the block asks for no tool, or the selected item is the right one. */
    public boolean m_36298_(BlockState state) { return !state.m_60834_() || inventory.m_36056_().m_41735_(state); }
    public boolean m_36341_() { return m_6144_(); }

    @Override
    public Component m_7755_() { return Component.m_237113_(name); }
    @Override
    public String m_6302_() { return name; }
    @Override
    public float m_20192_() { return m_6047_() ? 1.27F : 1.62F; }
    @Override
    public double m_6049_() { return -0.35; }

    public void m_5661_(Component message, boolean actionBar) { shownMessages.add(message); }

    // The hands live in the inventory.
    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.m_6836_(inventory.f_35977_, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
        }
    }

    // Creative players (abilities.invulnerable) take no damage but a kill.
    @Override
    public boolean m_6673_(DamageSource source) {
        // Only genericKill gets through creative invulnerability here; the game also lets void
        // damage through.
        return super.m_6673_(source) || abilities.f_35934_ && !source.m_19385_().equals("genericKill");
    }

    // tick: PlayerTickEvent START, sneaking gets off a vehicle, an invalid open menu closes, ticking, END.
    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        if (!m_9236_().f_46443_ && m_6144_() && m_20159_()) {
            m_8127_();
            m_20260_(false);
        }
        super.m_8119_();
        if (!m_9236_().f_46443_ && f_36096_ != null && f_36096_ != f_36095_ && !f_36096_.m_6875_(this)) m_6915_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // closeContainer: the open menu is told it is removed, and the player is back on the inventory menu.
    public void m_6915_() {
        if (f_36096_ != null && f_36096_ != f_36095_) f_36096_.m_6877_(this);
        f_36096_ = f_36095_;
    }

    // attack: AttackEntityEvent, damage from ATTACK_DAMAGE, critical when falling (CriticalHitEvent sets the modifier).
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // Flat damage here, with none of the game's attack-strength scaling, enchantments,
        // knockback or sweep.
        float damage = (float) m_21133_(Attributes.f_22281_);
        boolean vanillaCritical = !m_20096_() && m_20184_().f_82480_ < 0.0 && !m_20159_() && target instanceof LivingEntity;
        CriticalHitEvent crit = new CriticalHitEvent(this, target, vanillaCritical ? 1.5F : 1.0F, vanillaCritical);
        MinecraftForge.EVENT_BUS.post(crit);
        // The event's result is ignored here, while Forge drops the critical on DENY and grants
        // one on ALLOW.
        if (vanillaCritical) damage *= crit.getDamageModifier();
        target.m_6469_(m_269291_().m_269075_(this), damage);
    }

    public void m_6756_(int amount) {
        PlayerXpEvent.XpChange event = new PlayerXpEvent.XpChange(this, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        f_36079_ += event.getAmount();
    }

    // drop: the stack leaves from the player's eyes; on the server it joins the level.
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.m_32010_(40);
        if (!m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }
}

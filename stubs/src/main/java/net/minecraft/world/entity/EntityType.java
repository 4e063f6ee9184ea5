// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> f_20532_ = vanilla("player", null, 0.6F, 1.8F);
    public static final EntityType<ItemEntity> f_20461_ = vanilla("item", ItemEntity::new, 0.25F, 0.25F);
    // Undead mobs
    public static final EntityType<Monster> f_20501_ = monster("zombie", 0.6F, 1.95F);
    public static final EntityType<Monster> f_20524_ = monster("skeleton", 0.6F, 1.99F);
    public static final EntityType<Monster> f_20497_ = monster("wither_skeleton", 0.7F, 2.4F);
    public static final EntityType<Monster> f_20531_ = monster("zombified_piglin", 0.6F, 1.95F);
    public static final EntityType<Monster> f_20562_ = monster("drowned", 0.6F, 1.95F);
    public static final EntityType<Monster> f_20509_ = monster("phantom", 0.9F, 0.5F);
    public static final EntityType<Monster> f_20500_ = monster("zoglin", 1.3965F, 1.4F);
    // Arthropods
    public static final EntityType<Monster> f_20479_ = monster("spider", 1.4F, 0.9F);
    public static final EntityType<Monster> f_20554_ = monster("cave_spider", 0.7F, 0.5F);
    public static final EntityType<Monster> f_20523_ = monster("silverfish", 0.4F, 0.3F);
    public static final EntityType<Monster> f_20567_ = monster("endermite", 0.4F, 0.3F);
    public static final EntityType<Monster> f_20550_ = monster("bee", 0.7F, 0.6F);
    public static final EntityType<FireworkRocketEntity> f_20451_ = vanilla("firework_rocket", FireworkRocketEntity::new, 0.25F, 0.25F);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final String name;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, float width, float height, String name) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.name = name;
    }

    private static <T extends Entity> EntityType<T> vanilla(String name, EntityFactory<T> factory, float w, float h) {
        EntityType<T> type = new EntityType<>(factory, w, h, name);
        type.descriptionId = "entity.minecraft." + name;
        return type;
    }

    private static EntityType<Monster> monster(String name, float w, float h) {
        return vanilla(name, Monster::new, w, h);
    }

    // create: a new entity of this type in the level (null for types that cannot be summoned, like the player).
    public T m_20615_(Level level) {
        return factory == null ? null : factory.m_20721_(this, level);
    }

    public float m_20678_() { return width; }
    public float m_20679_() { return height; }

    public String m_20675_() {
        if (descriptionId == null) {
            ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
            if (key == null) return "entity.minecraft." + name;
            descriptionId = "entity." + key.m_135827_() + "." + key.m_135815_();
        }
        return descriptionId;
    }

    @Override
    public String toString() { return m_20675_(); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped and not kept on the built type, as the game keeps it.
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** No client to update in the stand-in. */
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) { return this; }

        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(factory, width, height, name);
        }
    }
}

/*
 * Seat entity with no synced or saved data, which reaches clients through Forge's entity spawning
 * packet. The convenience constructor looks up the "deepsky:seat" type in the level's registry and
 * places the entity at the block's centre, 0.4 above its base. On the server, each tick removes
 * the entity once it has no passengers, as the French comment says, and the rider position keeps a
 * passenger 0.5 above the entity.
 */
package com.fenronia.entities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class SeatEntity extends Entity {

    public SeatEntity(EntityType<?> type, Level level) {
        super(type, level);
        // f_19794_ is set on every instance, including ones the registry factory builds through
        // this constructor.
        this.f_19794_ = true;
    }

    // Constructeur de commodité
    public SeatEntity(Level level, BlockPos pos) {
        // The registry lookup throws IllegalStateException if the seat type is absent, so this
        // constructor fails before it sets any position.
        this(getSeatEntityType(level), level);
        // For block (3, 64, -2), this passes (3.5, 64.4, -1.5) to m_6034_.
        this.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.4, pos.m_123343_() + 0.5);
    }

    // Helper pour obtenir le EntityType depuis le registry
    private static EntityType<?> getSeatEntityType(Level level) {
        ResourceLocation id = new ResourceLocation("deepsky", "seat");
        EntityType<?> type = level.m_9598_()
                .m_175515_(Registries.f_256939_)
                .m_7745_(id);

        if (type == null) {
            throw new IllegalStateException("L'entité seat n'est pas encore enregistrée !");
        }

        return type;
    }

    @Override
    protected void m_8097_() {
        // Rien à synchroniser
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        // Pas de sauvegarde nécessaire
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        // Pas de sauvegarde nécessaire
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Sur le serveur, si personne n'est assis, supprimer l'entité
        if (!m_9236_().f_46443_ && this.m_20197_().isEmpty()) {
            this.m_146870_();
        }
    }

    @Override
    protected boolean m_7341_(Entity entity) {
        return true;
    }

    @Override
    public Vec3 m_7688_(LivingEntity passenger) {
        // With the convenience constructor, the rider ends up 0.9 above the block's base: 0.4 for
        // the entity plus 0.5 here.
        return new Vec3(this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_());
    }

    @Override
    public double m_6048_() {
        return 0.0;
    }
}

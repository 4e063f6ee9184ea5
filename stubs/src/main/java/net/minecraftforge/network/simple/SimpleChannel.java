// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.network.simple;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;
import standin.Host;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** Messages to the server are encoded, decoded and handed to their handler in-process, from the local player's ServerPlayer. */
public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();

    /** Stand-in constructor (NetworkRegistry.newSimpleChannel makes channels). */
    public SimpleChannel(ResourceLocation name) { this.name = name; }

    /**
     * The index is ignored here, whereas in Forge it is the discriminator sent with each packet.
     */
    public <M> void registerMessage(int index, Class<M> messageType, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> messageConsumer) {
        byType.put(messageType, new Message<>(encoder, decoder, messageConsumer));
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Message<M> registration = (Message<M>) byType.get(message.getClass());
        if (registration == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        // The message is handled at once on the calling thread, unlike Forge, which sends a packet
        // and runs the handler on the server's network thread.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        registration.encoder().accept(message, buf);
        M received = registration.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(serverPlayerOfLocalClient());
        registration.handler().accept(received, () -> context);
    }

    private static ServerPlayer serverPlayerOfLocalClient() {
        Player local = Minecraft.m_91087_().f_91074_;
        MinecraftServer server = Host.server();
        if (local == null || server == null) return null;
        UUID id = local.m_20148_();
        for (ServerLevel level : server.m_129785_()) {
            for (ServerPlayer player : level.m_6907_()) {
                if (player.m_20148_().equals(id)) return player;
            }
        }
        return null;
    }
}

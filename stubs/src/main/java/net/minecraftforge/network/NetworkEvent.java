// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.Event;
import org.jetbrains.annotations.Nullable;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent extends Event {
    /** What a message handler gets: the sending player (server side) and the main-thread work queue. */
    public static class Context {
        private final @Nullable ServerPlayer sender;

        /** Stand-in constructor: the player the message came from (null when sent to the client). */
        public Context(@Nullable ServerPlayer sender) { this.sender = sender; }

        public @Nullable ServerPlayer getSender() { return sender; }

        /** The stand-in runs on one thread: the work runs at once. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        /** Nothing is sent back in the stand-in. */
        public void setPacketHandled(boolean packetHandled) { }
    }
}

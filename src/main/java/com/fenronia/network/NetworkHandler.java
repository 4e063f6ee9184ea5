/*
 * One SimpleChannel carries two empty client-to-server messages, with ids 0 and 1, which register
 * sets up during common setup. On the server, handle passes the sending player to the matching
 * action on the main thread. To open an injector, the server picks a worn tier and opens its menu.
 * The buffer it writes holds a fixed position and hand byte 2, which sends RuneInjectorMenu to its
 * own search.
 */
package com.fenronia.network;

import com.fenronia.ModItems;
import com.fenronia.events.RuneEffectsHandler;
import com.fenronia.menu.RuneInjectorT1Menu;
import com.fenronia.menu.RuneInjectorT2Menu;
import com.fenronia.menu.RuneInjectorT3Menu;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;
import net.minecraft.world.item.Item;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import top.theillusivec4.curios.api.CuriosApi;

// The mod's channel: the client asks the server to open the worn rune injector and reports double jumps.
public final class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both the client and the server must report "1"; a mismatch in either direction refuses the
     * connection.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("deepsky", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    private NetworkHandler() {}

    /**
     * Carries no fields: the encoders write nothing and the decoders build a fresh instance, so
     * the message type alone is the request.
     */
    public record OpenRuneInjectorMessage() {}

    public record DoubleJumpMessage() {}

    public static void register() {
        // Ids 0 and 1 must be the same on both sides, so a new message needs a new id rather than
        // a reordering of these.
        CHANNEL.registerMessage(0, OpenRuneInjectorMessage.class, (message, buf) -> {}, buf -> new OpenRuneInjectorMessage(),
                (message, context) -> handle(context, NetworkHandler::openWornRuneInjector));
        CHANNEL.registerMessage(1, DoubleJumpMessage.class, (message, buf) -> {}, buf -> new DoubleJumpMessage(),
                (message, context) -> handle(context, RuneEffectsHandler::handleDoubleJumpRequest));
    }

    public static void openRuneInjectorGUI() {
        CHANNEL.sendToServer(new OpenRuneInjectorMessage());
    }

    public static void sendDoubleJump() {
        CHANNEL.sendToServer(new DoubleJumpMessage());
    }

    /**
     * A packet with no sender is ignored but still marked handled; the action is queued because
     * network handlers run off the main thread.
     */
    private static void handle(Supplier<NetworkEvent.Context> context, Consumer<ServerPlayer> action) {
        ServerPlayer sender = context.get().getSender();
        if (sender != null) {
            context.get().enqueueWork(() -> action.accept(sender));
        }
        context.get().setPacketHandled(true);
    }

    // Opens the best injector worn in the Curios slot (T3, then T2, then T1) as the items open theirs.
    private static void openWornRuneInjector(ServerPlayer player) {
        // Only the first worn tier found opens, even if several are worn; with none worn nothing
        // happens and no reply is sent.
        if (isWorn(player, ModItems.RUNE_INJECTOR_T3.get())) {
            // The null data passed here makes the server-side menu search for the injector itself.
            open(player, (id, inventory, p) -> new RuneInjectorT3Menu(id, inventory, null));
        } else if (isWorn(player, ModItems.RUNE_INJECTOR_T2.get())) {
            open(player, (id, inventory, p) -> new RuneInjectorT2Menu(id, inventory, null));
        } else if (isWorn(player, ModItems.RUNE_INJECTOR_T1.get())) {
            open(player, (id, inventory, p) -> new RuneInjectorT1Menu(id, inventory, null));
        }
    }

    /**
     * A player with no Curios inventory counts as not wearing the injector.
     */
    private static boolean isWorn(Player player, Item injector) {
        return CuriosApi.getCuriosInventory(player).resolve()
                .map(handler -> handler.findFirstCurio(injector).isPresent())
                .orElse(false);
    }

    private static void open(ServerPlayer player, MenuConstructor constructor) {
        NetworkHooks.openScreen(player, new MenuProvider() {
            @Override
            public Component m_5446_() {
                return Component.m_237119_();
            }

            @Override
            public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player p) {
                return constructor.m_7208_(id, inventory, p);
            }
        }, buf -> {
            // This buffer reaches the client menu's constructor: a position first, which
            // RuneInjectorMenu reads and discards, then the hand byte.
            buf.m_130064_(BlockPos.f_121853_);
            buf.writeByte(2); // neither hand: the menu finds the worn injector
        });
    }
}

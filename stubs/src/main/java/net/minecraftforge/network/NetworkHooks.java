// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Consumer;

public class NetworkHooks {
    private static final Map<ServerPlayer, Integer> CONTAINER_COUNTERS = new WeakHashMap<>();

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) { return new ClientboundAddEntityPacket(entity); }

    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, BlockPos pos) {
        openScreen(player, containerSupplier, buf -> buf.m_130064_(pos));
    }

    /**
     * Opens the menu on the server player and, when a client player is up, builds the client menu from the written
     * buffer through the menu type's factory and opens the screen registered for that type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void openScreen(ServerPlayer player, MenuProvider containerSupplier, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != null && player.f_36096_ != player.f_36095_) player.f_36096_.m_6877_(player);
        int windowId = CONTAINER_COUNTERS.merge(player, 1, (old, one) -> old % 100 + 1);
        AbstractContainerMenu menu = containerSupplier.m_7208_(windowId, player.m_150109_(), player);
        if (menu == null) return;
        // Unlike Forge, the menu is not passed to initMenu and no PlayerContainerEvent.Open is
        // posted.
        player.f_36096_ = menu;

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer clientPlayer = minecraft.f_91074_;
        if (clientPlayer == null) return;
        // The extra data is written only when a client player exists and no packet is sent; Forge
        // always writes it, rejects buffers over its size limit and sends it to the client.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraDataWriter.accept(buf);
        MenuType<?> type = menu.m_6658_();
        Component title = containerSupplier.m_5446_();
        MenuScreens.factoryFor(type).ifPresent(factory -> {
            AbstractContainerMenu clientMenu = type.create(windowId, clientPlayer.m_150109_(), buf);
            Screen screen = (Screen) ((MenuScreens.ScreenConstructor) factory).m_96214_(clientMenu, clientPlayer.m_150109_(), title);
            clientPlayer.f_36096_ = clientMenu;
            minecraft.m_91152_(screen);
        });
    }
}

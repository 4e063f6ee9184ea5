/*
 * The constructor finds the injector stack, then adds one slot for each entry of its item handler,
 * and each of these slots accepts only a RuneItem. Only after that does it add the player's
 * inventory, because PlayerSlotsMenu needs its own slots first. The stack is kept so that m_6875_
 * ends the menu once it is empty.
 */
package com.fenronia.menu;

import com.fenronia.items.RuneItem;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

// Shared menu of the rune injectors: the injector's rune slots in one row above the player's inventory.
public abstract class RuneInjectorMenu extends PlayerSlotsMenu {
    private final ItemStack injector;

    protected RuneInjectorMenu(MenuType<?> type, int windowId, Inventory inventory, FriendlyByteBuf data, Item injectorItem) {
        super(type, windowId);
        this.injector = findInjector(inventory.f_35978_, data, injectorItem);
        // A stack that offers no item handler gets a zero-slot handler, which leaves the menu with
        // only the player's slots.
        IItemHandler runes = injector.getCapability(ForgeCapabilities.ITEM_HANDLER).orElse(new ItemStackHandler(0));
        // Centres the row on x 89 with 18-wide slots; e.g. 3 slots start at 89 - 27 = 62, then 80
        // and 98.
        int firstX = 89 - runes.getSlots() * 9;
        for (int i = 0; i < runes.getSlots(); i++) {
            this.m_38897_(new SlotItemHandler(runes, i, firstX + i * 18, 35) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    // Non-rune items are refused before the handler's own check, so they are kept
                    // out of these slots.
                    return stack.m_41720_() instanceof RuneItem && super.m_5857_(stack);
                }
            });
        }
        addPlayerInventory(inventory);
    }

    // The injector of this tier: the hand named by the client's data, else the main hand, the off hand, then the Curios slot.
    private static ItemStack findInjector(Player player, FriendlyByteBuf data, Item injectorItem) {
        if (data != null) {
            // The leading block position is read and dropped so that the next byte is the hand;
            // NetworkHandler writes a fixed position first to match this order.
            data.m_130135_();
            byte hand = data.readByte();
            // 0 picks the main hand and 1 the off hand; any other value, such as the 2 that
            // NetworkHandler sends, skips to the searches below.
            if (hand == 0 || hand == 1) {
                ItemStack held = player.m_21120_(hand == 0 ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND);
                if (held.m_150930_(injectorItem)) return held;
            }
        }
        // Null data, which NetworkHandler passes on the server, comes straight here; if nothing
        // matches, the empty stack makes m_6875_ false.
        if (player.m_21205_().m_150930_(injectorItem)) return player.m_21205_();
        if (player.m_21206_().m_150930_(injectorItem)) return player.m_21206_();
        return CuriosApi.getCuriosInventory(player).resolve()
                .flatMap(handler -> handler.findFirstCurio(injectorItem))
                .map(SlotResult::stack)
                .orElse(ItemStack.f_41583_);
    }

    @Override
    public boolean m_6875_(Player player) {
        return !injector.m_41619_();
    }
}

/*
 * The golden toilet's menu has one storage slot backed by the block entity's item handler, then
 * the player's inventory, plus one synced integer for the total. The server builds it with the
 * block entity, and the client builds it from the position in the opening packet. When no golden
 * toilet is found there, it falls back to a one-slot handler and a standalone data slot.
 */
package com.fenronia.menu;

import com.fenronia.ModMenus;
import com.fenronia.blockentities.GoldenToiletBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.DataSlot;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class GoldenToiletMenu extends PlayerSlotsMenu {
    private final GoldenToiletBlockEntity toilet;
    private final DataSlot total;

    // Client side: the toilet's position written by NetworkHooks.openScreen.
    public GoldenToiletMenu(int windowId, Inventory inventory, FriendlyByteBuf extraData) {
        // Looks the block entity up in the client player's own level; anything else at that
        // position gives null.
        this(windowId, inventory,
                inventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()) instanceof GoldenToiletBlockEntity found ? found : null);
    }

    public GoldenToiletMenu(int windowId, Inventory inventory, GoldenToiletBlockEntity toilet) {
        super(ModMenus.GOLDEN_TOILET.get(), windowId);
        this.toilet = toilet;
        IItemHandler items = toilet != null
                ? toilet.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(new ItemStackHandler(1))
                : new ItemStackHandler(1);
        this.m_38897_(new SlotItemHandler(items, 0, 81, 35));
        addPlayerInventory(inventory);
        // Backed by the block entity, so the menu's data sync carries total changes to the client;
        // with no toilet, a standalone slot holds the value.
        this.total = toilet != null ? new DataSlot() {
            @Override
            public int m_6501_() {
                return toilet.getTotal();
            }

            @Override
            public void m_6422_(int value) {
                toilet.setTotal(value);
            }
        } : DataSlot.m_39406_();
        this.m_38895_(total);
    }

    /**
     * Reads through the slot, so on the client it gives the synced value even when no toilet was
     * found.
     */
    public int getTotal() {
        return total.m_6501_();
    }

    @Override
    public boolean m_6875_(Player player) {
        // With no toilet the menu never ends on its own; otherwise it ends once the block entity
        // is removed.
        return toilet == null || !toilet.m_58901_();
    }
}

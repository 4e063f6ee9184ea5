package com.fenronia.menu;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

// A menu whose own slots come first, followed by the player's inventory (27 slots) and hotbar (9 slots).
public abstract class PlayerSlotsMenu extends AbstractContainerMenu {
    private int ownSlots;

    protected PlayerSlotsMenu(MenuType<?> type, int windowId) {
        super(type, windowId);
    }

    // Adds the player's inventory below the menu's own slots, which must all be added before.
    protected void addPlayerInventory(Inventory inventory) {
        ownSlots = this.f_38839_.size();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    // Shift-click: own slots go to the player's inventory, the player's items go to the first own slot that accepts them.
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        if (index < ownSlots) {
            if (!this.m_38903_(stack, ownSlots, this.f_38839_.size(), true)) return ItemStack.f_41583_;
        } else if (!this.m_38903_(stack, 0, ownSlots, false)) {
            return ItemStack.f_41583_;
        }
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return original;
    }
}

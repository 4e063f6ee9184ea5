/*
 * Holds the dust machine's three own slots (two dust inputs and one slot for an item to charge),
 * then the player's inventory, and six synced integers. The server passes in the block entity and
 * its live data. The client constructor finds the block entity from the position in the buffer and
 * starts from blank data, which the sync then fills. Energy and water each span two 16-bit data
 * slots, and the getters join them back together.
 */
package com.fenronia.menu;

import com.fenronia.ModMenus;
import com.fenronia.blockentities.DustMachineBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public class DustMachineMenu extends PlayerSlotsMenu {
    private final DustMachineBlockEntity blockEntity;
    private final ContainerData data;

    // Client side: the machine's position written by NetworkHooks.openScreen.
    public DustMachineMenu(int windowId, Inventory inventory, FriendlyByteBuf extraData) {
        // Gives null for any block entity that is not a dust machine, including none. The six
        // values here match indexes 0 to 5, which the getters read.
        this(windowId, inventory,
                inventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()) instanceof DustMachineBlockEntity machine ? machine : null,
                new SimpleContainerData(6));
    }

    public DustMachineMenu(int windowId, Inventory inventory, DustMachineBlockEntity blockEntity, ContainerData data) {
        super(ModMenus.DUST_MACHINE.get(), windowId);
        this.blockEntity = blockEntity;
        this.data = data;
        // With a null block entity, three stand-alone slots are still created so that every slot
        // index matches the server's menu.
        IItemHandler items = blockEntity != null ? blockEntity.getItemHandler() : new ItemStackHandler(3);
        this.m_38897_(new SlotItemHandler(items, 0, 50, 35));  // deep dust
        this.m_38897_(new SlotItemHandler(items, 1, 70, 35));  // sky dust
        this.m_38897_(new SlotItemHandler(items, 2, 151, 35)); // item to charge, right of the energy tank
        // Must come after the three machine slots, because addPlayerInventory counts the slots
        // already added as the menu's own.
        addPlayerInventory(inventory);
        this.m_38884_(data);
    }

    public int getEnergyStored() {
        // Slot 0 is masked because it can arrive sign-extended. For example, 42000 comes back as
        // -23536, and -23536 & 0xFFFF gives 42000 again. Slot 1 supplies the high 16 bits.
        return data.m_6413_(0) & 0xFFFF | data.m_6413_(1) << 16;
    }

    public int getWaterAmount() {
        return data.m_6413_(2) & 0xFFFF | data.m_6413_(3) << 16;
    }

    public int getProcessTime() {
        return data.m_6413_(4);
    }

    public int getProcessTimeMax() {
        return data.m_6413_(5);
    }

    public int getMaxWaterAmount() {
        // Read from the block entity instead of the synced data, so it is 0 whenever the client
        // lookup gave null.
        return blockEntity != null ? blockEntity.getWaterTank().getCapacity() : 0;
    }

    public int getMaxEnergyStored() {
        return blockEntity != null ? blockEntity.getEnergyStorage().getMaxEnergyStored() : 0;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Without a block entity this check never closes the menu.
        return blockEntity == null || !blockEntity.m_58901_();
    }
}

/*
 * Gives a rune injector item stack a slotted item inventory that mirrors itself into the stack's
 * own tag. RuneInjectorItemHandler holds the slots and, after each content change, rewrites a
 * "Runes" list of slot-indexed entries on the backing stack; loadFromItem reads that list back.
 * RuneInjectorCapabilityProvider owns one handler per stack and exposes it only as the Forge
 * item-handler capability. Its own serialize and deserialize pass through the standard
 * ItemStackHandler format, which is separate from the "Runes" list.
 */
package com.fenronia.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RuneInjectorCapability {
    
    public static class RuneInjectorItemHandler extends ItemStackHandler {
        
        /**
         * The stack whose tag holds the "Runes" list; setItemStack changes where later saves go
         * without reloading the slots from the new stack.
         */
        private ItemStack itemStack;
        
        public RuneInjectorItemHandler(int size, ItemStack stack) {
            super(size);
            this.itemStack = stack;
            loadFromItem();
        }
        
        public void setItemStack(ItemStack stack) {
            this.itemStack = stack;
        }
        
        @NotNull
        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Allow extraction
            return super.extractItem(slot, amount, simulate);
        }
        
        @Override
        protected void onContentsChanged(int slot) {
            super.onContentsChanged(slot);
            // Every insert, extract or setStackInSlot ends up here, so the stack's tag is
            // rewritten on each change, not only when the item itself is saved.
            saveToItem();
        }
        
        public void saveToItem() {
            if (itemStack == null || itemStack.m_41619_()) return;
            
            CompoundTag nbt = itemStack.m_41784_();
            ListTag list = new ListTag();
            
            // Only filled slots are written, each tagged with its index: with three slots and
            // runes in slots 0 and 2, the list gets two entries, Slot 0 and Slot 2.
            for (int i = 0; i < getSlots(); i++) {
                ItemStack stack = getStackInSlot(i);
                if (!stack.m_41619_()) {
                    CompoundTag slotTag = new CompoundTag();
                    slotTag.m_128405_("Slot", i);
                    stack.m_41739_(slotTag);
                    list.add(slotTag);
                }
            }
            
            nbt.m_128365_("Runes", list);
            itemStack.m_41751_(nbt);
            // Force item update
            itemStack.m_41764_(itemStack.m_41613_());
        }
        
        public void loadFromItem() {
            if (itemStack == null || itemStack.m_41619_()) return;
            
            CompoundTag nbt = itemStack.m_41783_();
            // Without a "Runes" list the slots keep whatever they already hold and are not
            // cleared.
            if (nbt != null && nbt.m_128425_("Runes", 9)) { // 9 = ListTag
                ListTag list = nbt.m_128437_("Runes", 10); // 10 = CompoundTag
                
                // Clear all slots first
                for (int i = 0; i < getSlots(); i++) {
                    // Each setStackInSlot here fires onContentsChanged and so saveToItem, which
                    // builds a new list for "Runes"; the loop below still reads the list fetched
                    // above.
                    setStackInSlot(i, ItemStack.f_41583_);
                }
                
                // Load items from saved NBT
                for (int i = 0; i < list.size(); i++) {
                    CompoundTag slotTag = list.m_128728_(i);
                    int slot = slotTag.m_128451_("Slot");
                    // Entries whose index falls outside the handler are dropped, e.g. Slot 5 in a
                    // three-slot handler.
                    if (slot >= 0 && slot < getSlots()) {
                        ItemStack stack = ItemStack.m_41712_(slotTag);
                        setStackInSlot(slot, stack);
                    }
                }
            }
        }
    }
    
    public static class RuneInjectorCapabilityProvider implements ICapabilitySerializable<CompoundTag> {
        
        private final LazyOptional<IItemHandler> handler;
        private final RuneInjectorItemHandler itemHandler;
        
        public RuneInjectorCapabilityProvider(ItemStack stack, int size) {
            this.itemHandler = new RuneInjectorItemHandler(size, stack);
            // One LazyOptional wraps the single handler, so every capability query on this stack
            // sees the same slots; nothing here ever invalidates it.
            this.handler = LazyOptional.of(() -> itemHandler);
            // Load from item on creation
            itemHandler.loadFromItem();
        }
        
        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // The side argument is ignored, and any other capability gets an empty optional.
            if (cap == ForgeCapabilities.ITEM_HANDLER) {
                return handler.cast();
            }
            return LazyOptional.empty();
        }
        
        @Override
        public CompoundTag serializeNBT() {
            return itemHandler.serializeNBT();
        }
        
        @Override
        public void deserializeNBT(CompoundTag nbt) {
            itemHandler.deserializeNBT(nbt);
        }
    }
}

// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.NotNull;

/** A menu slot that reads and writes one slot of an IItemHandler. */
public class SlotItemHandler extends Slot {
    private static final SimpleContainer EMPTY_INVENTORY = new SimpleContainer(0);
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        // The zero-size container matches Forge, but this stub lacks Forge's mayPickup and remove
        // overrides, so pickups and removals take Slot's behaviour instead of going through the
        // handler's extractItem.
        super(EMPTY_INVENTORY, index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    /** mayPlace */
    @Override
    public boolean m_5857_(@NotNull ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(index, stack);
    }

    /** getItem */
    @Override
    public @NotNull ItemStack m_7993_() { return itemHandler.getStackInSlot(index); }

    /** set */
    @Override
    public void m_5852_(@NotNull ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        m_6654_();
    }

    /** getMaxStackSize */
    @Override
    public int m_6641_() { return itemHandler.getSlotLimit(index); }

    /** getMaxStackSize(stack): how many of this stack the slot could hold */
    @Override
    public int m_5866_(@NotNull ItemStack stack) {
        ItemStack maxAdd = stack.m_41777_();
        int maxInput = stack.m_41741_();
        maxAdd.m_41764_(maxInput);
        ItemStack current = itemHandler.getStackInSlot(index);
        if (itemHandler instanceof IItemHandlerModifiable handler) {
            handler.setStackInSlot(index, ItemStack.f_41583_);
            ItemStack remainder = handler.insertItem(index, maxAdd, true);
            handler.setStackInSlot(index, current);
            return maxInput - remainder.m_41613_();
        }
        ItemStack remainder = itemHandler.insertItem(index, maxAdd, true);
        return current.m_41613_() + maxInput - remainder.m_41613_();
    }
}

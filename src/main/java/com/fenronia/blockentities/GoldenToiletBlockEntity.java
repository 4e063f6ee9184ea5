/*
 * A block entity that keeps a one-slot item list and an integer running total, and exposes that
 * slot to other code through a Forge item-handler capability. Stacks come in through the handler
 * or through addItem. flushGoldenPoop then moves golden poop items out of the slot and into the
 * total, up to a maximum the caller passes in. The items and the total are written and read by the
 * tag methods. The total is also added to the client sync tag, and saveToItemTag/loadFromItemTag
 * carry both through a drop.
 */
package com.fenronia.blockentities;

import com.fenronia.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.registries.ForgeRegistries;

public class GoldenToiletBlockEntity extends BlockEntity {

    // ==================== INVENTORY ====================

    private final net.minecraft.core.NonNullList<ItemStack> items = net.minecraft.core.NonNullList.m_122780_(1, ItemStack.f_41583_);
    /**
     * Only flushGoldenPoop limits this value, to its maxTotal argument. setTotal and addToTotal
     * accept any int, including negatives.
     */
    private int total = 0; // Total cumulé des golden_poop flushés

    /**
     * Every storage method is overridden to read and write the items list directly. The
     * capability, addItem and flushGoldenPoop therefore all see the same slot, and the handler's
     * own stack list is not used by these overrides.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            // The list was created with a size argument of 1, so any other slot index returns
            // ItemStack.f_41583_ instead of throwing.
            if (slot < 0 || slot >= items.size()) {
                return ItemStack.f_41583_;
            }
            return items.get(slot);
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (slot < 0 || slot >= items.size()) {
                return stack;
            }

            ItemStack existingStack = items.get(slot);

            // For an empty slot, a copy of the incoming stack is stored as it is and the empty
            // stack is returned, meaning the caller keeps nothing.
            if (existingStack.m_41619_()) {
                if (!simulate) {
                    items.set(slot, stack.m_41777_());
                    m_6596_();
                }
                return ItemStack.f_41583_;
            } else if (ItemStack.m_150942_(existingStack, stack)) {
                // Worked example: an existing m_41741_() of 64 and m_41613_() of 60 give
                // remainingSpace 4. With 10 offered, toInsert is 4 and the returned copy is
                // reduced by 4, leaving 6.
                int remainingSpace = existingStack.m_41741_() - existingStack.m_41613_();
                int toInsert = Math.min(remainingSpace, stack.m_41613_());

                if (!simulate && toInsert > 0) {
                    existingStack.m_41769_(toInsert);
                    m_6596_();
                }

                // The remainder is built from a copy, so the caller's stack is never changed here.
                // In simulate mode it still reports exactly what would not fit.
                ItemStack result = stack.m_41777_();
                result.m_41774_(toInsert);
                return result;
            }

            // A stack that neither finds an empty slot nor passes m_150942_ is refused whole.
            return stack;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot < 0 || slot >= items.size()) {
                return ItemStack.f_41583_;
            }

            ItemStack existingStack = items.get(slot);
            if (existingStack.m_41619_()) {
                return ItemStack.f_41583_;
            }

            // The amount is clamped to what the slot holds. For example, asking for 10 from a slot
            // holding 3 returns a copy set to 3.
            int toExtract = Math.min(amount, existingStack.m_41613_());
            ItemStack result = existingStack.m_41777_();
            result.m_41764_(toExtract);

            if (!simulate) {
                existingStack.m_41774_(toExtract);
                // A stack drained to nothing is swapped for ItemStack.f_41583_, the same value the
                // out-of-range and empty paths return.
                if (existingStack.m_41619_()) {
                    items.set(slot, ItemStack.f_41583_);
                }
                m_6596_();
            }

            return result;
        }

        @Override
        public void setStackInSlot(int slot, ItemStack stack) {
        // The given stack is stored without m_41777_, so later changes to that object appear in
        // the slot.
        if (slot >= 0 && slot < items.size()) {
            items.set(slot, stack);
            m_6596_();
            }
        }
    };

    /**
     * Wraps the single handler instance, so every capability lookup shares one view of the slot
     * until invalidateCaps invalidates it.
     */
    private final LazyOptional<IItemHandler> itemHandlerOptional = LazyOptional.of(() -> itemHandler);

    public GoldenToiletBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * The type is looked up in the Forge registry at construction time. This constructor therefore
     * throws IllegalStateException if "deepsky:golden_toilet" is not registered yet.
     */
    public GoldenToiletBlockEntity(BlockPos pos, BlockState state) {
        this(getBlockEntityType(), pos, state);
    }

    private static BlockEntityType<?> getBlockEntityType() {
        // On doit récupérer le BlockEntityType depuis les registres
        ResourceLocation blockEntityId = new ResourceLocation("deepsky", "golden_toilet");
        BlockEntityType<?> type = ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(blockEntityId);
        if (type == null) {
            throw new IllegalStateException("Le BlockEntityType golden_toilet n'est pas encore enregistré !");
        }
        return type;
    }

    /**
     * Scans the slots in order. An empty slot takes a copy of the whole stack and the argument is
     * left unshrunk. A slot that passes m_150942_ and is below m_41741_() is topped up, and the
     * argument is shrunk by the same amount. Returns true only when the stack was placed in full.
     * On false, a partly merged argument keeps its leftover.
     */
    public boolean addItem(ItemStack stack) {
        if (stack.m_41619_()) return false;

        // Chercher un emplacement libre
        for (int i = 0; i < items.size(); i++) {
            ItemStack existing = items.get(i);
            if (existing.m_41619_()) {
                items.set(i, stack.m_41777_());
                m_6596_();
                return true;
            } else if (ItemStack.m_150942_(existing, stack) && existing.m_41613_() < existing.m_41741_()) {
                int maxStack = existing.m_41741_();
                int space = maxStack - existing.m_41613_();
                int toAdd = Math.min(space, stack.m_41613_());
                existing.m_41769_(toAdd);
                stack.m_41774_(toAdd);
                m_6596_();
                if (stack.m_41619_()) return true;
            }
        }

        return false;
    }

    /**
     * Returns the live list, so edits made through it skip m_6596_().
     */
    public NonNullList<ItemStack> getItems() {
        return items;
    }

    /**
     * Sums m_41613_() over all non-empty stacks of any item, unlike countGoldenPoop, which counts
     * only ModItems.GOLDEN_POOP.
     */
    public int getItemCount() {
        int count = 0;
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                count += stack.m_41613_();
            }
        }
        return count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
        m_6596_();
    }

    public void addToTotal(int amount) {
        this.total += amount;
        m_6596_();
    }

    /**
     * Compte le nombre d'items golden_poop dans l'inventaire.
     */
    public int countGoldenPoop() {
        int count = 0;
        for (ItemStack stack : items) {
            if (!stack.m_41619_() && stack.m_41720_() == ModItems.GOLDEN_POOP.get()) {
                count += stack.m_41613_();
            }
        }
        return count;
    }
    /**
     * Empties each matching slot without adding anything to total. m_6596_() runs even when
     * nothing matched.
     */
    public void removeAllGoldenPoop() {
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.m_41619_() && stack.m_41720_() == ModItems.GOLDEN_POOP.get()) {
                items.set(i, ItemStack.f_41583_);
            }
        }
        m_6596_();
    }
    /**
     * Flush les items golden_poop dans le total lors de l'utilisation de la toilette.
     * @return La quantité ajoutée au total
     */
    public int flushGoldenPoop(int maxTotal) {
        // currentTotal is kept so that the return value is the increase actually applied to total.
        int currentTotal = this.total;
        // Worked example: maxTotal 64 with total 60 gives 4. A total already at or above maxTotal
        // flushes nothing.
        int availableSpace = maxTotal - currentTotal;

        if (availableSpace <= 0) {
            return 0; // Pas de place supplémentaire
        }

        int goldenPoopCount = countGoldenPoop();
        if (goldenPoopCount <= 0) {
            return 0; // Pas d'items à flusher
        }

        // Ne pas dépasser maxTotal
        int toAdd = Math.min(goldenPoopCount, availableSpace);

        // Ajouter au total et retirer de l'inventaire
        this.total += toAdd;

        // Retirer les items golden_poop de l'inventaire
        int remainingToRemove = toAdd;
        // Removes exactly toAdd items, which never exceeds countGoldenPoop(), so the loop always
        // finds enough. A stack no larger than the remainder is emptied, and a larger one is
        // shrunk; for example, toAdd 4 against a stack of 10 leaves 6.
        for (int i = 0; i < items.size() && remainingToRemove > 0; i++) {
            ItemStack stack = items.get(i);
            if (!stack.m_41619_() && stack.m_41720_() == ModItems.GOLDEN_POOP.get()) {
                if (stack.m_41613_() <= remainingToRemove) {
                    remainingToRemove -= stack.m_41613_();
                    items.set(i, ItemStack.f_41583_);
                } else {
                    stack.m_41774_(remainingToRemove);
                    remainingToRemove = 0;
                }
            }
        }

        m_6596_();
        // Equals toAdd, because total was raised by exactly that amount above.
        return this.total - currentTotal;
    }
    // ==================== NBT ====================

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Writes the items list and "total". The counting loop below only feeds the console line.
        super.m_183515_(tag);
        ContainerHelper.m_18973_(tag, items);
        tag.m_128405_("total", total);

        // DEBUG
        int itemCount = 0;
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                itemCount += stack.m_41613_();
            }
        }
        System.out.println("GoldenToiletBlockEntity.saveAdditional: Sauvegarde de " + itemCount + " items et total=" + total);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Clearing first means stacks held before the load are not kept in slots the tag leaves
        // out.
        items.clear();
        ContainerHelper.m_18980_(tag, items);
        // "total" is overwritten only when the key exists, so a tag without it keeps the current
        // value.
        if (tag.m_128441_("total")) {
            total = tag.m_128451_("total");
        }

        // DEBUG
        int itemCount = 0;
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) {
                itemCount += stack.m_41613_();
            }
        }
        System.out.println("GoldenToiletBlockEntity.load: Chargement de " + itemCount + " items et total=" + total);
    }

    // ==================== CLIENT SYNC ====================

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // Starts from m_187482_() and then adds "total" explicitly, the key that handleUpdateTag
        // reads back.
        CompoundTag tag = m_187482_();
        // On ajoute le total au tag pour le sync client
        tag.m_128405_("total", total);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // The parent handles the tag first. The total then changes only if the key is present.
        super.handleUpdateTag(tag);
        if (tag.m_128441_("total")) {
            total = tag.m_128451_("total");
        }
    }

    // ==================== CAPABILITY ====================

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Only the item handler is answered here, for any side including null. Every other
        // capability goes to the parent.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return itemHandlerOptional.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // After the parent's invalidation, the shared handler optional is invalidated too, so
        // holders stop reaching this block entity's slot.
        itemHandlerOptional.invalidate();
    }

    // ==================== DROP ====================

    /**
     * Sauvegarde les items dans un CompoundTag pour les conserver lors du drop.
     * @return Le CompoundTag contenant les items sauvegardés
     */
    public CompoundTag saveToItemTag() {
        // Uses the same keys as the save path, in a fresh tag, so that loadFromItemTag can read it
        // back.
        CompoundTag tag = new CompoundTag();
        ContainerHelper.m_18973_(tag, items);
        tag.m_128405_("total", total);
        return tag;
    }

    /**
     * Charge les items depuis un CompoundTag.
     * @param tag Le CompoundTag contenant les items sauvegardés
     */
    public void loadFromItemTag(CompoundTag tag) {
        // Items are read only when an "Items" key exists. Unlike m_142466_, the list is not
        // cleared first.
        if (tag.m_128441_("Items")) {
            ContainerHelper.m_18980_(tag, items);
        }
        if (tag.m_128441_("total")) {
            total = tag.m_128451_("total");
        }
        m_6596_();
    }
}

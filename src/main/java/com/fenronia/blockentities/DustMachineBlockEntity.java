/*
 * Runs a server-side machine that consumes one deep dust, one sky dust and 1000 mB of water per
 * cycle and, after 200 ticks, adds up to 3000 energy to its store. Each tick it first tops up the
 * tank from adjacent water, then pushes stored energy into a chargeable item in slot 2, then
 * either advances the running cycle or tries to start one. The inventory, tank and energy store
 * are exposed as Forge capabilities on every side and saved to NBT, with a migration for one-slot
 * saves. They are mirrored to the menu through a six-entry ContainerData.
 */
package com.fenronia.blockentities;

import com.fenronia.ModBlockEntities;
import com.fenronia.ModItems;
import com.fenronia.menu.DustMachineMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class DustMachineBlockEntity extends BlockEntity implements MenuProvider {
    private final ItemStackHandler itemHandler = new ItemStackHandler(3) {
        @Override
        protected void onContentsChanged(int slot) {
            m_6596_();
        }

        // Slot 0 accepts only deep dust, slot 1 only sky dust and slot 2 only stacks with an
        // energy capability. setStackInSlot, which the save migration uses, does not pass through
        // this check.
        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            if (slot == 0) return stack.m_150930_(ModItems.DEEP_DUST.get());
            if (slot == 1) return stack.m_150930_(ModItems.SKY_DUST.get());
            if (slot == 2) return stack.getCapability(ForgeCapabilities.ENERGY).isPresent(); // Slot de recharge
            return true;
        }
    };

    private final FluidTank waterTank = new FluidTank(10000, stack -> stack.getFluid() == Fluids.f_76193_) {
        @Override
        protected void onContentsChanged() {
            m_6596_();
        }
    };

    /**
     * Capacity is 1,000,000, with receive and extract each capped at 3000 per call, and the store
     * starts empty; the receive cap equals one cycle's output.
     */
    private final CustomEnergyStorage energyStorage = new CustomEnergyStorage(1_000_000, 3000, 3000, 0);

    /**
     * These optionals stay empty until onLoad, so before then getCapability returns an empty
     * optional for all three capabilities.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();
    private LazyOptional<IFluidHandler> lazyFluidHandler = LazyOptional.empty();
    private LazyOptional<IEnergyStorage> lazyEnergyHandler = LazyOptional.empty();

    private int processTime = 0;
    private static final int PROCESS_TIME_MAX = 200; // 10 secondes

    private boolean isProcessing = false;

    public DustMachineBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DUST_MACHINE.get(), pos, state);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.deepsky.dust_machine");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new DustMachineMenu(id, inventory, this, dataAccess);
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187480_();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return lazyFluidHandler.cast();
        }
        if (cap == ForgeCapabilities.ENERGY) {
            return lazyEnergyHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
        lazyFluidHandler = LazyOptional.of(() -> waterTank);
        lazyEnergyHandler = LazyOptional.of(() -> energyStorage);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
        lazyFluidHandler.invalidate();
        lazyEnergyHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // The keys inventory, waterTank, energy, processTime and isProcessing are read back under
        // the same names in m_142466_, so renaming one means changing both methods.
        tag.m_128365_("inventory", itemHandler.serializeNBT());
        tag.m_128365_("waterTank", waterTank.writeToNBT(new CompoundTag()));
        tag.m_128405_("energy", energyStorage.getEnergyStored());
        tag.m_128405_("processTime", processTime);
        tag.m_128379_("isProcessing", isProcessing);
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        
        // --- MIGRATION DE LA SAUVEGARDE ---
        CompoundTag inventoryTag = tag.m_128469_("inventory");
        // A Size of 1 marks a save from a one-slot inventory; its single item is routed to the
        // slot that matches its type, so nothing is lost in the move to three slots.
        if (inventoryTag.m_128441_("Size")) {
             final int size = inventoryTag.m_128451_("Size");
             if (size == 1) {
                 // Ancienne sauvegarde détectée (slot unique)
                 // On récupère l'item de l'ancien slot 0
               CompoundTag oldSlot = inventoryTag.m_128437_("Items", 10).m_128728_(0);
                if (!oldSlot.m_128456_()) {
                    net.minecraft.world.item.ItemStack oldStack = net.minecraft.world.item.ItemStack.m_41712_(oldSlot);
                    // Deep dust goes to slot 0, sky dust to slot 1 and anything else to slot 0;
                    // for example, a saved stack of 5 sky dust ends up in slot 1.
                    if (oldStack.m_150930_(ModItems.DEEP_DUST.get())) {
                        itemHandler.setStackInSlot(0, oldStack);
                    } else if (oldStack.m_150930_(ModItems.SKY_DUST.get())) {
                        itemHandler.setStackInSlot(1, oldStack);
                    } else {
                        // On le met en slot 0 pour ne pas le perdre
                        itemHandler.setStackInSlot(0, oldStack);
                    }
                }
             } else {
                 // Sauvegarde standard : ItemStackHandler.deserializeNBT redimensionne le handler
                 if (Math.min(size, itemHandler.getSlots()) > 0 && inventoryTag.m_128441_("Items")) {
                     // Because getSlots() is 3, this reduces to Size being positive; a Size of 0
                     // or less, or no Items list, leaves the current contents untouched.
                     itemHandler.deserializeNBT(inventoryTag);
                 }
             }
        } else {
            // Pas de taille explicite
             if(inventoryTag.m_128441_("Items")) {
                 itemHandler.deserializeNBT(inventoryTag);
             }
        }

        waterTank.readFromNBT(tag.m_128469_("waterTank"));
        // setEnergy bypasses the 3000 per-call receive cap, so a full store reloads in one step.
        energyStorage.setEnergy(tag.m_128451_("energy"));
        processTime = tag.m_128451_("processTime");
        isProcessing = tag.m_128471_("isProcessing");
    }

    public void tick() {
        // Returns early when f_58857_ is null or its f_46443_ flag is set, so every later
        // dereference of f_58857_ sits behind this guard.
        if (f_58857_ == null || f_58857_.f_46443_) return;

        // 1. Recharge Eau
        refillWater();

        // 2. Recharge Item (Slot 2)
        chargeItem();

        // 3. Logique de Process
        if (isProcessing) {
            // A running cycle only advances; inputs are checked and consumed once, in
            // tryStartProcess. Because the water refill runs first, water gained on this tick
            // already counts toward the 1000 mB start check.
            processTick();
        } else {
            tryStartProcess();
        }
    }

    private void chargeItem() {
        // Moves at most 1000 per tick into the slot-2 item: a simulated receive learns what the
        // item will take, then exactly that much is extracted and delivered. With 400 stored and
        // an item that accepts 1000, 400 moves; with 5000 stored, 1000 moves.
        ItemStack stack = itemHandler.getStackInSlot(2);
        if (stack.m_41619_()) return;

        stack.getCapability(ForgeCapabilities.ENERGY).ifPresent(itemEnergy -> {
            // Si on a de l'énergie stockée dans le bloc
            int energyStored = energyStorage.getEnergyStored();
            if (energyStored > 0) {
                // On envoie à l'item autant qu'il peut recevoir, dans la limite du taux de transfert
                int maxExtract = Math.min(energyStored, 1000); // Taux de transfert bloc vers item
                int accepted = itemEnergy.receiveEnergy(maxExtract, true);
                if (accepted > 0) {
                    int extracted = energyStorage.extractEnergy(accepted, false);
                    itemEnergy.receiveEnergy(extracted, false);
                    m_6596_();
                }
            }
        });
    }

    private void refillWater() {
        if (waterTank.getFluidAmount() >= waterTank.getCapacity()) return;
        
        // Vérifie les voisins
        for (Direction dir : Direction.values()) {
            // All six directions are scanned, and the loop stops at the first neighbour whose
            // fluid is f_76193_, whether or not anything was filled.
            BlockPos neighborPos = this.m_58899_().m_121945_(dir);
            if (f_58857_.m_6425_(neighborPos).m_164512_(Fluids.f_76193_)) {
                // Remplir le tank
                int filled = waterTank.fill(new FluidStack(Fluids.f_76193_, waterTank.getCapacity()), IFluidHandler.FluidAction.EXECUTE);
                if (filled > 0) {
                    f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
                }
                break;
            }
        }
    }

    private void processTick() {
        processTime++;
        if (processTime % 40 == 0) { // Log toutes les 2 secondes
             System.out.println("DustMachine: Processing... " + processTime + "/" + PROCESS_TIME_MAX);
        }
        
        // Marquer comme modifié et notifier le client
        m_6596_();
        f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);

        // Starting from 0, processTime reaches 200 on the 200th call after the start tick, and
        // finishProcess then resets it.
        if (processTime >= PROCESS_TIME_MAX) {
            finishProcess();
        }
    }

    private void tryStartProcess() {
        ItemStack deepDust = itemHandler.getStackInSlot(0);
        ItemStack skyDust = itemHandler.getStackInSlot(1);
        
        boolean hasDeepDust = !deepDust.m_41619_() && deepDust.m_150930_(ModItems.DEEP_DUST.get());
        boolean hasSkyDust = !skyDust.m_41619_() && skyDust.m_150930_(ModItems.SKY_DUST.get());

        if (!hasDeepDust || !hasSkyDust) return;

        // The waiting messages print only when f_58857_.m_46467_() is a multiple of 100, which
        // throttles the log while the machine is idle.
        if (waterTank.getFluidAmount() < 1000) {
            if (f_58857_.m_46467_() % 100 == 0) System.out.println("DustMachine: Not enough water. Has: " + waterTank.getFluidAmount() + "mB, Need: 1000mB");
            return; 
        }

        // Check espace énergie (Strict : si ça ne passe pas, on ne commence pas)
        if (energyStorage.receiveEnergy(3000, true) != 3000) {
             // This is reached when a simulated 3000 receive is only partly accepted: with 998,000
             // stored it accepts 2000, so the cycle does not start and no inputs are used.
             if (f_58857_.m_46467_() % 100 == 0) System.out.println("DustMachine: Not enough energy space. Stored: " + energyStorage.getEnergyStored() + "/" + energyStorage.getMaxEnergyStored());
             return;
        }

        // From here every check has passed, so the dust and water are consumed for real; a start
        // refused above never consumes anything.
        System.out.println("DustMachine: Starting process. DeepDust: " + deepDust.m_41613_() + ", SkyDust: " + skyDust.m_41613_() + ", Water: " + waterTank.getFluidAmount());

        // Consommer les ressources
        ItemStack extractedDeep = itemHandler.extractItem(0, 1, false);
        ItemStack extractedSky = itemHandler.extractItem(1, 1, false);
        FluidStack drained = waterTank.drain(1000, IFluidHandler.FluidAction.EXECUTE);
        
        System.out.println("DustMachine: Consumed - Deep: " + extractedDeep.m_41613_() + ", Sky: " + extractedSky.m_41613_() + ", Water: " + drained.getAmount());
        
        isProcessing = true;
        processTime = 0;
        m_6596_();
        f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
    }

    private void finishProcess() {
        // receiveEnergy returns the amount actually stored, limited by the 3000 cap and the free
        // space at this moment, so it can come out below 3000.
        System.out.println("DustMachine: Finishing process. Time: " + processTime);
        // Générer l'énergie
        int generated = energyStorage.receiveEnergy(3000, false);
        System.out.println("DustMachine: Process finished. Generated " + generated + " FE. Total Stored: " + energyStorage.getEnergyStored());
        
        isProcessing = false;
        processTime = 0;
        m_6596_();
        f_58857_.m_7260_(m_58899_(), m_58900_(), m_58900_(), 3);
    }

    // Stockage d'énergie avec affectation directe de la valeur
    public static class CustomEnergyStorage extends EnergyStorage {
        public CustomEnergyStorage(int capacity, int maxReceive, int maxExtract, int energy) {
            super(capacity, maxReceive, maxExtract, energy);
        }

        /**
         * Writes the protected field directly, clamped to 0..capacity: 1,200,000 becomes 1,000,000
         * and -5 becomes 0.
         */
        public void setEnergy(int energy) {
            this.energy = Math.max(0, Math.min(capacity, energy));
        }
    }

    /**
     * Energy and water are each split into low and high 16-bit halves so that every entry fits in
     * 16 bits. For example, 1,000,000 energy gives 16960 at index 0 and 15 at index 1, and 15 ×
     * 65536 + 16960 rebuilds it; setter writes are ignored.
     */
    public final ContainerData dataAccess = new ContainerData() {
        @Override
        public int m_6413_(int index) {
            return switch (index) {
                case 0 -> energyStorage.getEnergyStored() & 0xFFFF;
                case 1 -> (energyStorage.getEnergyStored() >> 16) & 0xFFFF;
                case 2 -> waterTank.getFluidAmount() & 0xFFFF;
                case 3 -> (waterTank.getFluidAmount() >> 16) & 0xFFFF;
                case 4 -> processTime;
                case 5 -> PROCESS_TIME_MAX;
                default -> 0;
            };
        }

        @Override
        public void m_8050_(int index, int value) {}

        @Override
        public int m_6499_() {
            // This count must match the indices that the switch above serves.
            return 6;
        }
    };
    
    // Getters
    public ItemStackHandler getItemHandler() { return itemHandler; }
    public FluidTank getWaterTank() { return waterTank; }
    public EnergyStorage getEnergyStorage() { return energyStorage; }
    public int getProcessTime() { return processTime; }
    public int getProcessTimeMax() { return PROCESS_TIME_MAX; }
}

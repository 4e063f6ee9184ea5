/*
 * Tests the dust machine through a real placement and right-clicks. A run needs water, both dusts
 * and room for its energy, and turns one of each dust plus 1000 mB into 3000 FE over 200 ticks.
 * The tests also cover charging another mod's energy item, buckets that move only whole buckets,
 * and filling from adjacent water. Further cases check slot filters, loading an older single-slot
 * save, and the client screens drawing the values synced from the server after a tick.
 */
package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenronia.blockentities.DustMachineBlockEntity;
import com.fenronia.blocks.DustMachineBlock;
import com.fenronia.client.screen.DustMachineScreen;
import com.fenronia.client.screen.GoldenToiletScreen;
import com.fenronia.menu.DustMachineMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.jupiter.api.Test;

import standin.Host;

class DustMachineTest {
    private static final BlockPos FLOOR = new BlockPos(0, 63, 3);
    /**
     * The machine ends up directly above FLOOR, because placeMachine places it against the floor's
     * top face.
     */
    private static final BlockPos MACHINE = FLOOR.m_7494_();

    // An item of another mod that stores energy.
    private static final Item BATTERY = new Item(new Item.Properties()) {
        @Override
        public ICapabilityProvider initCapabilities(ItemStack stack, CompoundTag nbt) {
            EnergyStorage storage = new EnergyStorage(500, 500, 500, 0);
            return new ICapabilityProvider() {
                @Override
                public <T> LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> cap, Direction side) {
                    return cap == ForgeCapabilities.ENERGY ? LazyOptional.of(() -> storage).cast() : LazyOptional.empty();
                }
            };
        }
    };

    /**
     * Simulates a right-click with the main-hand item on the centre of the block at pos, hitting
     * the given face.
     */
    private static void use(ServerPlayer player, BlockPos pos, Direction face) {
        ItemStack held = player.m_21205_();
        player.f_8941_.m_7179_(player, player.m_9236_(), held, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), face, pos, false));
    }

    /**
     * Places a floor block, then places the machine item against its top face so the test goes
     * through real placement. Returns the block entity found above the floor.
     */
    private static DustMachineBlockEntity placeMachine(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        level.m_7731_(FLOOR, Blocks.f_50069_.m_49966_(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.DUST_MACHINE.get()));
        use(player, FLOOR, Direction.UP);
        return (DustMachineBlockEntity) level.m_7702_(MACHINE);
    }

    /**
     * Loads two of each dust into its own slot, enough for two runs.
     */
    private static void loadDusts(DustMachineBlockEntity machine) {
        machine.getItemHandler().insertItem(0, new ItemStack(ModItems.DEEP_DUST.get(), 2), false);
        machine.getItemHandler().insertItem(1, new ItemStack(ModItems.SKY_DUST.get(), 2), false);
    }

    @Test
    void waterAndBothDustsMake3000EnergyIn200TicksAndChargeAnItem() {
        ServerPlayer player = TestSupport.newPlayer();
        DustMachineBlockEntity machine = placeMachine(player);
        assertEquals(Direction.NORTH, player.m_9236_().m_8055_(MACHINE).m_61143_(DustMachineBlock.FACING));

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
        // Using the held item pours 1000 mB and leaves f_42446_ in the hand.
        use(player, MACHINE, Direction.UP);
        assertEquals(1000, machine.getWaterTank().getFluidAmount());
        assertSame(Items.f_42446_, player.m_21205_().m_41720_());
        loadDusts(machine);

        // 201 ticks cover one 200-tick run. It consumes one of each dust and all 1000 mB, and both
        // dusts still have one left.
        Host.tick(201);

        assertEquals(3000, machine.getEnergyStorage().getEnergyStored());
        assertEquals(1, machine.getItemHandler().getStackInSlot(0).m_41613_());
        assertEquals(1, machine.getItemHandler().getStackInSlot(1).m_41613_());
        assertEquals(0, machine.getWaterTank().getFluidAmount());

        machine.getItemHandler().insertItem(2, new ItemStack(BATTERY), false);
        Host.tick();
        assertEquals(500, machine.getItemHandler().getStackInSlot(2).getCapability(ForgeCapabilities.ENERGY).resolve().orElseThrow().getEnergyStored());
        // One tick moves 500 FE into the battery, filling it, and the machine drops from 3000 to
        // 2500.
        assertEquals(2500, machine.getEnergyStorage().getEnergyStored());

        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(player, MACHINE, Direction.UP);
        assertInstanceOf(DustMachineMenu.class, player.f_36096_);
        assertInstanceOf(DustMachineScreen.class, Minecraft.m_91087_().f_91080_);

        DustMachineBlockEntity loaded = new DustMachineBlockEntity(MACHINE, machine.m_58900_());
        // A new block entity loaded from the saved tag must come back with the same energy and
        // inventory.
        loaded.m_142466_(machine.m_187480_());
        assertEquals(2500, loaded.getEnergyStorage().getEnergyStored());
        assertEquals(1, loaded.getItemHandler().getStackInSlot(1).m_41613_());
    }

    @Test
    void bucketsMoveOnlyWholeBucketsAndWaterBesideTheMachineFillsIt() {
        ServerPlayer player = TestSupport.newPlayer();
        DustMachineBlockEntity machine = placeMachine(player);
        machine.getWaterTank().fill(new FluidStack(net.minecraft.world.level.material.Fluids.f_76193_, 1500), IFluidHandler.FluidAction.EXECUTE);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42446_));

        use(player, MACHINE, Direction.UP);
        // The tank holds 1500 mB. Using f_42446_ takes exactly 1000 and leaves 500.
        assertEquals(500, machine.getWaterTank().getFluidAmount());
        assertSame(Items.f_42447_, player.m_21205_().m_41720_());

        machine.getWaterTank().fill(new FluidStack(net.minecraft.world.level.material.Fluids.f_76193_, 9000), IFluidHandler.FluidAction.EXECUTE);
        use(player, MACHINE, Direction.UP); // 500 mB of room: the bucket stays full
        // After the 9000 mB fill, the tank holds 9500 and has only 500 mB of room. A partial pour
        // is refused, so the hand keeps its item.
        assertEquals(9500, machine.getWaterTank().getFluidAmount());
        assertSame(Items.f_42447_, player.m_21205_().m_41720_());

        player.m_9236_().m_7731_(MACHINE.m_121945_(Direction.EAST), Blocks.f_49990_.m_49966_(), 3);
        Host.tick();
        // A water block placed east of the machine tops the tank up to 10000 within one tick.
        assertEquals(10000, machine.getWaterTank().getFluidAmount());
    }

    @Test
    void theMachineDoesNotStartWithoutWaterEitherDustOrRoomForItsEnergy() {
        ServerPlayer player = TestSupport.newPlayer();
        DustMachineBlockEntity machine = placeMachine(player);
        loadDusts(machine);
        Host.tick(3);
        // Each check runs three ticks and expects the deep dust count to still be 2, meaning no
        // run started.
        assertEquals(2, machine.getItemHandler().getStackInSlot(0).m_41613_(), "no water");

        machine.getWaterTank().fill(new FluidStack(net.minecraft.world.level.material.Fluids.f_76193_, 5000), IFluidHandler.FluidAction.EXECUTE);
        machine.getItemHandler().extractItem(1, 2, false);
        Host.tick(3);
        assertEquals(2, machine.getItemHandler().getStackInSlot(0).m_41613_(), "no sky dust");

        machine.getItemHandler().insertItem(1, new ItemStack(ModItems.SKY_DUST.get(), 2), false);
        ((DustMachineBlockEntity.CustomEnergyStorage) machine.getEnergyStorage()).setEnergy(1_000_000 - 2999);
        Host.tick(3);
        assertEquals(2, machine.getItemHandler().getStackInSlot(0).m_41613_(), "no room for 3000 FE");
        assertEquals(5000, machine.getWaterTank().getFluidAmount());
    }

    @Test
    void eachDustSlotRefusesTheOtherDust() {
        TestSupport.newWorld();
        ItemStackHandler items = new DustMachineBlockEntity(MACHINE, ModBlocks.DUST_MACHINE.get().m_49966_()).getItemHandler();
        assertFalse(items.isItemValid(0, new ItemStack(ModItems.SKY_DUST.get())));
        assertFalse(items.isItemValid(1, new ItemStack(ModItems.DEEP_DUST.get())));
        assertTrue(items.isItemValid(0, new ItemStack(ModItems.DEEP_DUST.get())));
        // Slot 2 is for charging, so it refuses dust.
        assertFalse(items.isItemValid(2, new ItemStack(ModItems.DEEP_DUST.get())));
    }

    @Test
    void anOldSingleSlotSaveMovesItsDustToTheRightSlot() {
        TestSupport.newWorld();
        ItemStackHandler oldInventory = new ItemStackHandler(1);
        oldInventory.setStackInSlot(0, new ItemStack(ModItems.SKY_DUST.get(), 7));
        CompoundTag save = new CompoundTag();
        // An older save holds a one-slot inventory under the inventory key. Loading it must move
        // the 7 sky dust into slot 1 and keep the handler at 3 slots.
        save.m_128365_("inventory", oldInventory.serializeNBT());
        DustMachineBlockEntity machine = new DustMachineBlockEntity(MACHINE, ModBlocks.DUST_MACHINE.get().m_49966_());

        machine.m_142466_(save);

        assertTrue(machine.getItemHandler().getStackInSlot(0).m_41619_());
        assertEquals(7, machine.getItemHandler().getStackInSlot(1).m_41613_());
        assertEquals(3, machine.getItemHandler().getSlots());
    }

    // The client's screens show what the server holds: the block entity's update and the menu's data slots, after a tick.
    @Test
    void theOpenedScreensDrawTheWaterPouredInAndTheTotalFlushedAfterATick() {
        ServerPlayer player = TestSupport.newPlayer();
        DustMachineBlockEntity machine = placeMachine(player);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(player, MACHINE, Direction.UP);
        DustMachineScreen machineScreen = assertInstanceOf(DustMachineScreen.class, Minecraft.m_91087_().f_91080_);
        // The screen holds the client's own menu object, distinct from the server's, so its values
        // arrive only by sync.
        assertNotSame(player.f_36096_, machineScreen.m_6262_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42447_));
        use(player, MACHINE, Direction.UP);
        // The bucket is poured while the screen is open. The tick that follows syncs the new
        // amount before the screen is drawn.
        Host.tick();
        machineScreen.m_6575_(Minecraft.m_91087_(), 176, 166);
        GuiGraphics graphics = new GuiGraphics();
        machineScreen.m_88315_(graphics, 0, 0, 0.0f);
        // 1000 of 10000 mB: the bottom 5 of the tank's 52 rows
        assertTrue(graphics.fills.contains(new GuiGraphics.Fill(8, 16 + 47, 24, 68, 0xFF3F76E4)), graphics.fills.toString());
        IEnergyStorage energy = machine.getCapability(ForgeCapabilities.ENERGY, null).resolve().orElseThrow();
        for (int i = 0; i < 14; i++) energy.receiveEnergy(3000, false);
        // 14 × 3000 FE go straight into the capability, for a total of 42000.
        Host.tick(); // 42000 FE: its low half does not fit in a signed short
        // The client menu rejoins the two halves into 42000, which only works because
        // getEnergyStored masks the low half.
        assertEquals(42000, ((DustMachineMenu) machineScreen.m_6262_()).getEnergyStored());

        BlockPos toiletPos = MACHINE.m_7918_(3, 0, 0);
        player.m_9236_().m_7731_(toiletPos, ModBlocks.GOLDEN_TOILET.get().m_49966_(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_20260_(true);
        // With the flag set by m_20260_(true), using the toilet opens its screen.
        use(player, toiletPos, Direction.UP);
        GoldenToiletScreen toiletScreen = assertInstanceOf(GoldenToiletScreen.class, Minecraft.m_91087_().f_91080_);
        // Five golden poop go into slot 0 of the server menu. After the next use without the flag
        // and a tick, the screen must draw a 5.
        player.f_36096_.m_38853_(0).m_5852_(new ItemStack(ModItems.GOLDEN_POOP.get(), 5));
        player.m_20260_(false);
        use(player, toiletPos, Direction.UP);
        Host.tick();
        graphics = new GuiGraphics();
        toiletScreen.m_88315_(graphics, 0, 0, 0.0f);
        assertTrue(graphics.texts.contains("5"), graphics.texts.toString());
    }
}

/*
 * Drives the toilet blocks through placement and use by a server player. The golden toilet keeps
 * golden poop in one slot, opens a menu or flushes depending on m_20260_, and seats the player.
 * Its screen draws the running total. When broken, it drops with both the total and the stored
 * items, and it passes them on through update tags. A flush is capped at a total of 1024. The
 * plain toilet only seats one player at a time, and the golden poop block is checked against its
 * support. Every helper places onto the block at FLOOR, so the placed block ends up at TOILET.
 */
package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenronia.blockentities.GoldenToiletBlockEntity;
import com.fenronia.client.screen.GoldenToiletScreen;
import com.fenronia.entities.SeatEntity;
import com.fenronia.menu.GoldenToiletMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import standin.Host;

class ToiletTest {
    /**
     * Helpers click the top of FLOOR, so whatever they place stands at TOILET, one block up.
     */
    private static final BlockPos FLOOR = new BlockPos(2, 63, 2);
    private static final BlockPos TOILET = FLOOR.m_7494_();

    /**
     * Uses the main-hand item on the given face of pos through the player's f_8941_, aiming at the
     * block's centre.
     */
    private static void use(ServerPlayer player, BlockPos pos, Direction face) {
        player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), face, pos, false));
    }

    private static void place(ServerPlayer player, ItemStack stack) {
        // The floor block is set first, so the placement click has a block to hit.
        player.m_9236_().m_7731_(FLOOR, Blocks.f_50069_.m_49966_(), 3);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        use(player, FLOOR, Direction.UP);
        // The hand is emptied afterwards, so later uses of the toilet are made with an empty hand.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
    }

    private static GoldenToiletBlockEntity placeGoldenToilet(ServerPlayer player) {
        place(player, new ItemStack(ModItems.GOLDEN_TOILET.get()));
        // The cast fails if no GoldenToiletBlockEntity stands at TOILET.
        return (GoldenToiletBlockEntity) player.m_9236_().m_7702_(TOILET);
    }

    @Test
    void theGoldenToiletStoresFlushesSeatsAndKeepsItsContentsWhenBroken() {
        ServerPlayer player = TestSupport.newPlayer();
        ServerLevel level = (ServerLevel) player.m_9236_();
        GoldenToiletBlockEntity toilet = placeGoldenToilet(player);

        // With m_20260_(true) the use opens the menu and does not flush.
        player.m_20260_(true);
        use(player, TOILET, Direction.UP);
        GoldenToiletMenu menu = assertInstanceOf(GoldenToiletMenu.class, player.f_36096_);
        // The menu has one storage slot plus 36 inventory slots.
        assertEquals(1 + 36, menu.f_38839_.size());
        menu.m_38853_(0).m_5852_(new ItemStack(ModItems.GOLDEN_POOP.get(), 10));

        // With m_20260_(false) the same use flushes. The 10 items move from the slot into the
        // total, the toilet sound is the first sound played, and the player ends up riding a
        // SeatEntity.
        player.m_20260_(false);
        use(player, TOILET, Direction.UP);
        assertEquals(10, toilet.getTotal());
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
        assertSame(ModSounds.TOILET_SOUND.get(), level.playedSounds.get(0));
        SeatEntity seat = assertInstanceOf(SeatEntity.class, player.m_20202_());

        // A total of 512 is drawn as text beside 1024. 512 of 1024 is 50 of the bar's columns,
        // from x 39 to 88, and the two fill checks pin both edges.
        toilet.setTotal(512);
        GoldenToiletScreen screen = new GoldenToiletScreen(menu, player.m_150109_(), Component.m_237119_());
        screen.m_6575_(Minecraft.m_91087_(), 176, 166);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0.0f);
        assertTrue(graphics.texts.contains("512") && graphics.texts.contains("1024"), graphics.texts.toString());
        // the bar (100 columns from x 39) is filled half way
        assertTrue(graphics.fills.stream().anyMatch(f -> f.x1() == 39 + 49 && f.x2() == 39 + 50 && f.y2() - f.y1() == 10));
        assertTrue(graphics.fills.stream().noneMatch(f -> f.x1() == 39 + 50 && f.x2() == 39 + 51));
        // The total is set back to 10, so the drop and restore checks below start from the flushed
        // amount.
        toilet.setTotal(10);

        // After m_8127_ and one tick, the unused seat must report m_213877_ as true.
        player.m_8127_();
        Host.tick();
        assertTrue(seat.m_213877_());

        // Five poop are stored before breaking, so the dropped item must carry both the total and
        // the items.
        toilet.addItem(new ItemStack(ModItems.GOLDEN_POOP.get(), 5));
        player.f_8941_.m_9280_(TOILET);
        List<ItemEntity> drops = level.m_45976_(ItemEntity.class, new AABB(TOILET).m_82400_(1.0));
        // Only one item entity drops, the toilet itself, so its contents travel inside it and are
        // not spilled.
        assertEquals(1, drops.size());
        ItemStack dropped = drops.get(0).m_32055_();
        assertSame(ModItems.GOLDEN_TOILET.get(), dropped.m_41720_());

        // Placing the dropped stack must restore the total of 10 and the 5 stored poop.
        place(player, dropped);
        GoldenToiletBlockEntity restored = (GoldenToiletBlockEntity) level.m_7702_(TOILET);
        assertEquals(10, restored.getTotal());
        assertEquals(5, restored.countGoldenPoop());

        // a copy that takes each update tag loses the poop the flush took
        GoldenToiletBlockEntity copy = new GoldenToiletBlockEntity(TOILET, restored.m_58900_());
        copy.handleUpdateTag(restored.m_5995_());
        // Flushing the 5 stored poop onto a total of 10 gives 15. The second update tag must carry
        // both the empty slot and the new total.
        restored.flushGoldenPoop(1024);
        copy.handleUpdateTag(restored.m_5995_());
        assertEquals(0, copy.countGoldenPoop());
        assertEquals(15, copy.getTotal());
    }

    @Test
    void usingAToiletMakesThePlayerSitOnlyWhereNobodySits() {
        ServerPlayer player = TestSupport.newPlayer();
        place(player, new ItemStack(ModItems.TOILET.get()));
        // A plain toilet has no block entity at TOILET.
        assertNull(player.m_9236_().m_7702_(TOILET));

        use(player, TOILET, Direction.UP);
        assertInstanceOf(SeatEntity.class, player.m_20202_());

        ServerPlayer second = Host.joinPlayer("Second" + player.m_6302_());
        // The second player uses the toilet while the first still sits there, and must not be
        // seated.
        use(second, TOILET, Direction.UP);
        assertNull(second.m_20202_());
    }

    @Test
    void aFlushStopsAt1024AndLeavesTheRestAndOtherItemsInTheSlot() {
        ServerPlayer player = TestSupport.newPlayer();
        GoldenToiletBlockEntity toilet = placeGoldenToilet(player);
        // 1000 + 64 would pass the cap, so only 24 are flushed to reach 1024, and 64 − 24 = 40
        // stay in the slot.
        toilet.setTotal(1000);
        toilet.addItem(new ItemStack(ModItems.GOLDEN_POOP.get(), 64));

        use(player, TOILET, Direction.UP);
        assertEquals(1024, toilet.getTotal());
        assertEquals(40, toilet.countGoldenPoop());

        // With only other items in the slot, a flush returns 0 and leaves the 3 items where they
        // are.
        toilet.removeAllGoldenPoop();
        toilet.setTotal(0);
        toilet.addItem(new ItemStack(Items.f_42416_, 3));
        assertEquals(0, toilet.flushGoldenPoop(1024));
        assertEquals(3, toilet.getItems().get(0).m_41613_());
    }

    @Test
    void theGoldenPoopBlockNeedsASolidTopFaceAndHasItsSmallShape() {
        ServerPlayer player = TestSupport.newPlayer();
        place(player, new ItemStack(ModItems.GOLDEN_POOP_BLOCK.get()));
        var placed = player.m_9236_().m_8055_(TOILET);
        assertSame(ModBlocks.GOLDEN_POOP_BLOCK.get(), placed.m_60734_());
        // Placed at TOILET, the block does not give a solid top face.
        assertTrue(!placed.m_60783_(player.m_9236_(), TOILET, Direction.UP), "its small shape is no solid top face");

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GOLDEN_POOP_BLOCK.get()));
        use(player, FLOOR, Direction.NORTH); // the block north of the floor block stands above air
        // The block did not go down, and the stack is still at 1, so a refused placement uses up
        // no item.
        assertTrue(player.m_9236_().m_8055_(FLOOR.m_121945_(Direction.NORTH)).m_60713_(Blocks.f_50016_));
        assertEquals(1, player.m_21205_().m_41613_());
    }
}

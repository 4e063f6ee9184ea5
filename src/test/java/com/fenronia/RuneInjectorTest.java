/*
 * Exercises rune injectors end to end. Opening one from the hand creates the tier's menu and
 * client screen, and a rune put in the menu is written into the stack's Runes list. A curios
 * inventory accepts an injector only in the rune_injector slot. A key press opens the worn
 * injector on the server, and the curios renderer hands the worn stack to the item renderer. Menu
 * slots filter what they take, move runes on shift-click, and read the hand named in the open
 * buffer. The client player from Minecraft is set up separately wherever a test needs the client
 * side to hold or wear an injector too.
 */
package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenronia.client.screen.RuneInjectorT2Screen;
import com.fenronia.menu.RuneInjectorT1Menu;
import com.fenronia.menu.RuneInjectorT2Menu;
import com.fenronia.menu.RuneInjectorT3Menu;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.capabilities.ForgeCapabilities;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotTypeMessage;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

class RuneInjectorTest {
    /**
     * The rune is read through the stack's item handler capability. orElseThrow makes a missing
     * capability fail the test.
     */
    private static ItemStack runeIn(ItemStack injector, int slot) {
        return injector.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().orElseThrow().getStackInSlot(slot);
    }

    @Test
    void usingAnInjectorOpensItsMenuAndScreenAndKeepsTheRunesPutIn() {
        ServerPlayer player = TestSupport.newPlayer();
        Item rune = TestSupport.rune("vital_surge_rune", "rare");
        ItemStack injector = new ItemStack(ModItems.RUNE_INJECTOR_T2.get());
        player.m_21008_(InteractionHand.MAIN_HAND, injector);
        // The client player is given injector.m_41777_(), so both sides hold an injector when it
        // is opened.
        Minecraft.m_91087_().f_91074_.m_21008_(InteractionHand.MAIN_HAND, injector.m_41777_());

        player.f_8941_.m_6261_(player, player.m_9236_(), injector, InteractionHand.MAIN_HAND);

        RuneInjectorT2Menu menu = assertInstanceOf(RuneInjectorT2Menu.class, player.f_36096_);
        // The T2 menu has 4 rune slots plus 36 player inventory slots, and the screen's menu must
        // report the same 40.
        assertEquals(4 + 36, menu.f_38839_.size());
        RuneInjectorT2Screen screen = assertInstanceOf(RuneInjectorT2Screen.class, Minecraft.m_91087_().f_91080_);
        assertEquals(4 + 36, screen.m_6262_().f_38839_.size());
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0.0f);
        // The first blit drawn must use the T2 background texture in the deepsky namespace.
        assertEquals(new ResourceLocation("deepsky", "textures/gui/rune_injector_t2.png"), graphics.blits.get(0).texture());

        // Slot 3 is the last of the four rune slots.
        menu.m_38853_(3).m_5852_(new ItemStack(rune));

        // The menu slot writes through to the stack's NBT at once. The Runes list of compound
        // entries (tag type 10) then holds one entry.
        assertEquals(1, injector.m_41783_().m_128437_("Runes", 10).size());
        assertSame(rune, runeIn(injector.m_41777_(), 3).m_41720_());
        // Opening the injector again must rebuild the menu from the stored NBT, so slot 3 still
        // holds the rune.
        player.f_8941_.m_6261_(player, player.m_9236_(), injector, InteractionHand.MAIN_HAND);
        assertSame(rune, ((AbstractContainerMenu) player.f_36096_).m_38853_(3).m_7993_().m_41720_());
    }

    @Test
    void anInjectorEquipsOnlyIntoTheRuneInjectorSlot() {
        ServerPlayer player = TestSupport.newPlayer();
        // A ring slot type is registered so the refusal is tested against a slot that really
        // exists.
        CuriosApi.registerSlotType(new SlotTypeMessage.Builder("ring").size(1).build());
        ICuriosItemHandler curios = CuriosApi.getCuriosInventory(player).resolve().orElseThrow();

        assertTrue(CuriosApi.getSlotTypes().containsKey("rune_injector"));
        // The injector is refused in ring and the rune is refused in rune_injector. Only the
        // injector put into rune_injector is accepted.
        assertFalse(curios.equip("ring", 0, new ItemStack(ModItems.RUNE_INJECTOR_T1.get())));
        assertFalse(curios.equip("rune_injector", 0, new ItemStack(TestSupport.rune("vital_surge_rune", "rare"))));
        assertTrue(curios.equip("rune_injector", 0, new ItemStack(ModItems.RUNE_INJECTOR_T1.get())));
        assertTrue(curios.findFirstCurio(ModItems.RUNE_INJECTOR_T1.get()).isPresent());

        // each injector keeps its own runes, so two empty ones never share a stack
        for (Item tier : new Item[] {ModItems.RUNE_INJECTOR_T1.get(), ModItems.RUNE_INJECTOR_T2.get(), ModItems.RUNE_INJECTOR_T3.get()}) {
            // The six inserts must fill inventory slots 0 to 5 with one item each. A count of 2 in
            // any slot means two injectors merged.
            player.m_150109_().m_36054_(new ItemStack(tier));
            player.m_150109_().m_36054_(new ItemStack(tier));
        }
        for (int slot = 0; slot < 6; slot++) assertEquals(1, player.m_150109_().m_8020_(slot).m_41613_());
    }

    @Test
    void pressingTheOpenKeyOpensTheWornInjectorOnTheServer() {
        ServerPlayer player = TestSupport.newPlayer();
        Item rune = TestSupport.rune("light_stride_rune", "epic");
        // The server player's injector holds the rune. The client player wears an empty T3, so the
        // rune seen in the menu can only come from the server's stack.
        TestSupport.wear(player, TestSupport.injector(ModItems.RUNE_INJECTOR_T3.get(), rune));
        TestSupport.wear(Minecraft.m_91087_().f_91074_, new ItemStack(ModItems.RUNE_INJECTOR_T3.get()));

        // The assertions expect pressing R to end in a T3 menu on the server player.
        Host.pressKey(GLFW.GLFW_KEY_R, GLFW.GLFW_PRESS);

        RuneInjectorT3Menu menu = assertInstanceOf(RuneInjectorT3Menu.class, player.f_36096_);
        assertSame(rune, menu.m_38853_(0).m_7993_().m_41720_());
    }

    @Test
    void theCuriosRendererDrawsAWornInjectorWithTheItemRenderer() {
        ServerPlayer player = TestSupport.newPlayer();
        ItemStack injector = new ItemStack(ModItems.RUNE_INJECTOR_T2.get());
        // The renderer is looked up by item, and get() throws if none is registered for T2.
        ICurioRenderer renderer = CuriosRendererRegistry.registered().get(ModItems.RUNE_INJECTOR_T2.get()).get();

        // Only the stack and the slot context matter to the assertion. The buffer arguments are
        // null and the trailing floats are zero.
        renderer.render(injector, new SlotContext("rune_injector", player, 0, false, true), new PoseStack(), null, null,
                0xF000F0, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);

        List<ItemStack> rendered = Minecraft.m_91087_().m_91291_().rendered;
        // The last stack the item renderer recorded must be the very instance passed in.
        assertSame(injector, rendered.get(rendered.size() - 1));
    }

    @Test
    void aRuneSlotRefusesWhatIsNotARune() {
        ServerPlayer player = TestSupport.newPlayer();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.RUNE_INJECTOR_T1.get()));
        // The menu is built with a null buffer, and the injector it works on is the one put in the
        // main hand just above.
        RuneInjectorT1Menu menu = new RuneInjectorT1Menu(1, player.m_150109_(), null);

        // A non-rune item is refused by slot 0, while a rare rune is accepted.
        assertFalse(menu.m_38853_(0).m_5857_(new ItemStack(Items.f_42446_)));
        assertTrue(menu.m_38853_(0).m_5857_(new ItemStack(TestSupport.rune("vital_surge_rune", "rare"))));
    }

    @Test
    void shiftClickMovesARuneIntoTheFirstFreeRuneSlotAndBack() {
        ServerPlayer player = TestSupport.newPlayer();
        Item rune = TestSupport.rune("vital_surge_rune", "rare");
        // Rune slot 0 is already taken, so the moved rune must land in slot 1, the first free one.
        ItemStack injector = TestSupport.injector(ModItems.RUNE_INJECTOR_T2.get(), TestSupport.rune("thermal_shield_rune", "epic"));
        player.m_21008_(InteractionHand.MAIN_HAND, injector);
        // Inventory index 9 appears as menu index 4, right after the four rune slots.
        player.m_150109_().m_6836_(9, new ItemStack(rune));
        RuneInjectorT2Menu menu = new RuneInjectorT2Menu(1, player.m_150109_(), null);

        menu.m_7648_(player, 4); // first slot of the player's main inventory
        assertSame(rune, runeIn(injector, 1).m_41720_());
        assertTrue(player.m_150109_().m_8020_(9).m_41619_());

        // Moved back out, the rune is expected at inventory index 8, not at index 9 where it
        // started.
        menu.m_7648_(player, 1);
        assertTrue(runeIn(injector, 1).m_41619_());
        assertSame(rune, player.m_150109_().m_8020_(8).m_41720_());
    }

    @Test
    void theClientMenuTakesTheInjectorFromTheHandTheBufferNames() {
        TestSupport.newPlayer();
        var client = Minecraft.m_91087_().f_91074_;
        Item offHandRune = TestSupport.rune("thermal_shield_rune", "epic");
        client.m_21008_(InteractionHand.MAIN_HAND, TestSupport.injector(ModItems.RUNE_INJECTOR_T1.get(), TestSupport.rune("vital_surge_rune", "rare")));
        client.m_21008_(InteractionHand.OFF_HAND, TestSupport.injector(ModItems.RUNE_INJECTOR_T1.get(), offHandRune));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        // The buffer holds a block position and then a byte. Byte 1 is the ordinal of OFF_HAND, so
        // the menu must read the off-hand injector and its thermal shield rune, not the main-hand
        // one.
        buf.m_130064_(BlockPos.f_121853_);
        buf.writeByte(1);

        RuneInjectorT1Menu menu = ModMenus.RUNE_INJECTOR_T1.get().create(2, client.m_150109_(), buf);

        assertSame(offHandRune, menu.m_38853_(0).m_7993_().m_41720_());
    }
}

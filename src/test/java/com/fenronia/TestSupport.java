package com.fenronia;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenronia.runes.ModRunes;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.IItemHandler;

import standin.Host;
import top.theillusivec4.curios.api.CuriosApi;

// Boots the mod through the stand-in loader and sets up a fresh world with one player.
public final class TestSupport {
    /**
     * The counter gives every player a distinct name across all tests in one run.
     */
    private static final AtomicInteger PLAYERS = new AtomicInteger();

    private TestSupport() {}

    public static ServerLevel newWorld() {
        // Boot runs before every new world, since each test starts from newWorld or newPlayer.
        Host.boot();
        return Host.newWorld();
    }

    // A new world with a player standing on the ground at (0.5, 64, 0.5); each player has a new name and UUID.
    public static ServerPlayer newPlayer() {
        newWorld();
        ServerPlayer player = Host.joinPlayer("Tester" + PLAYERS.incrementAndGet());
        // The tests' drop boxes and item distances all assume this position.
        player.m_6034_(0.5, 64.0, 0.5);
        player.m_6853_(true);
        return player;
    }

    public static Item rune(String runeId, String tier) {
        return ModRunes.getRune(runeId, tier).get();
    }

    /**
     * Rune i is inserted into slot i, so the argument order sets the slots.
     */
    public static ItemStack injector(Item injectorItem, Item... runes) {
        ItemStack injector = new ItemStack(injectorItem);
        IItemHandler handler = injector.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().orElseThrow();
        for (int i = 0; i < runes.length; i++) {
            handler.insertItem(i, new ItemStack(runes[i]), false);
        }
        return injector;
    }

    public static void wear(LivingEntity entity, ItemStack injector) {
        // Equipping must succeed, so a refused injector fails the test here and not at a later
        // assertion.
        assertTrue(CuriosApi.getCuriosInventory(entity).resolve().orElseThrow().equip("rune_injector", 0, injector));
    }

    // A player wearing a T3 injector with the given runes, after one server tick has gathered their effects.
    public static ServerPlayer playerWithRunes(Item... runes) {
        ServerPlayer player = newPlayer();
        wear(player, injector(ModItems.RUNE_INJECTOR_T3.get(), runes));
        Host.tick();
        return player;
    }
}

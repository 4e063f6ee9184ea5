// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.putIfAbsent(type, factory) != null) throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
    }

    /** Stand-in: the screen factory registered for a menu type. */
    @SuppressWarnings("unchecked")
    public static Optional<ScreenConstructor<AbstractContainerMenu, ?>> factoryFor(MenuType<?> type) {
        return Optional.ofNullable((ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(type));
    }

    /** Stand-in: how many screen factories are registered. */
    public static int registeredCount() { return SCREENS.size(); }

    // U is bounded by Screen only (the real bound adds & MenuAccess<T>): javac cannot infer an intersection-bounded
    // U for the mod's implicitly typed lambdas.
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory inventory, Component title);
    }
}

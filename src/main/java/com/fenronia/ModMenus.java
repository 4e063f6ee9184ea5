/*
 * Registers five menu types under deepsky, each built by IForgeMenuType.create from a factory
 * taking window id, player inventory and an extra data buffer. That buffer lets the client build
 * its menu from data the server writes when it opens the screen, so each menu class needs a
 * constructor of that shape.
 */
package com.fenronia;

import com.fenronia.menu.DustMachineMenu;
import com.fenronia.menu.GoldenToiletMenu;
import com.fenronia.menu.RuneInjectorT1Menu;
import com.fenronia.menu.RuneInjectorT2Menu;
import com.fenronia.menu.RuneInjectorT3Menu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    /**
     * The class only holds static registrations, so the private constructor keeps it from being
     * instantiated.
     */
    private ModMenus() {}

    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "deepsky");

    /**
     * The name rune_injector_t1 does not clash with the item of the same name, since menus and
     * items live in separate registries.
     */
    public static final RegistryObject<MenuType<RuneInjectorT1Menu>> RUNE_INJECTOR_T1 = MENUS.register(
        "rune_injector_t1",
        () -> IForgeMenuType.create((windowId, inv, data) -> new RuneInjectorT1Menu(windowId, inv, data))
    );
    
    public static final RegistryObject<MenuType<RuneInjectorT2Menu>> RUNE_INJECTOR_T2 = MENUS.register(
        "rune_injector_t2",
        () -> IForgeMenuType.create((windowId, inv, data) -> new RuneInjectorT2Menu(windowId, inv, data))
    );
    
    public static final RegistryObject<MenuType<RuneInjectorT3Menu>> RUNE_INJECTOR_T3 = MENUS.register(
        "rune_injector_t3",
        () -> IForgeMenuType.create((windowId, inv, data) -> new RuneInjectorT3Menu(windowId, inv, data))
    );
    
    public static final RegistryObject<MenuType<GoldenToiletMenu>> GOLDEN_TOILET = MENUS.register(
        "golden_toilet",
        () -> IForgeMenuType.create((windowId, inv, data) -> new GoldenToiletMenu(windowId, inv, data))
    );
    
    // Menu machines
    public static final RegistryObject<MenuType<DustMachineMenu>> DUST_MACHINE = MENUS.register(
        "dust_machine",
        () -> IForgeMenuType.create((windowId, inv, data) -> new DustMachineMenu(windowId, inv, data))
    );
}

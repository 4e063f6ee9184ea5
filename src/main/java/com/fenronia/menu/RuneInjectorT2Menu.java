/*
 * Second-tier injector menu: it passes its registered menu type and the T2 injector item to
 * RuneInjectorMenu, which does all the work.
 */
package com.fenronia.menu;

import com.fenronia.ModItems;
import com.fenronia.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class RuneInjectorT2Menu extends RuneInjectorMenu {
    public RuneInjectorT2Menu(int windowId, Inventory inventory, FriendlyByteBuf data) {
        super(ModMenus.RUNE_INJECTOR_T2.get(), windowId, inventory, data, ModItems.RUNE_INJECTOR_T2.get());
    }
}

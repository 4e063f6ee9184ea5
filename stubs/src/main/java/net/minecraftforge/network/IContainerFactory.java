// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** Makes a menu from the extra data the server wrote (null data on the server side). */
@FunctionalInterface
public interface IContainerFactory<T extends AbstractContainerMenu> {
    /**
     * Forge also has a two-argument create that passes null data; this stub does not.
     */
    T create(int windowId, Inventory inv, FriendlyByteBuf data);
}

// Stand-in for the Curios API (Curios 5, Minecraft 1.20.1), written for the deepsky mod: not the real class.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;

public interface ICurioItem {
    default boolean canEquip(SlotContext slotContext, ItemStack stack) { return true; }

    default void curioTick(SlotContext slotContext, ItemStack stack) { }

    default void onEquip(SlotContext slotContext, ItemStack prevStack, ItemStack stack) { }

    default void onUnequip(SlotContext slotContext, ItemStack newStack, ItemStack stack) { }
}

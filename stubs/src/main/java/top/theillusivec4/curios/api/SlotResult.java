// Stand-in for the Curios API (Curios 5, Minecraft 1.20.1), written for the deepsky mod: not the real class.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {
}

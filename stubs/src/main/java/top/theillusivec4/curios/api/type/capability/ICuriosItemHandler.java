// Stand-in for the Curios API (Curios 5, Minecraft 1.20.1), written for the deepsky mod: not the real class.
package top.theillusivec4.curios.api.type.capability;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

import java.util.Optional;

public interface ICuriosItemHandler {
    /** The first equipped stack of this item, slot types in registration order. */
    Optional<SlotResult> findFirstCurio(Item item);

    /** Stand-in: puts the stack into an empty slot when the slot type exists and the item's canEquip accepts it. */
    boolean equip(String identifier, int index, ItemStack stack);

    /** Stand-in: takes the stack out of a slot (empty when there is none). */
    ItemStack unequip(String identifier, int index);
}

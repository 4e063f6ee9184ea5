// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Here a recipe needs only matches, getResultItem and getType. The game's interface also asks for
 * assemble, getId and a serializer.
 */
public interface Recipe<C extends Container> {
    /** matches */
    boolean m_5818_(C container, Level level);
    /** getResultItem */
    ItemStack m_8043_(RegistryAccess access);
    /** getType */
    RecipeType<?> m_6671_();
}

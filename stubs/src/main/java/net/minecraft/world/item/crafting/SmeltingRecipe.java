// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A furnace recipe: one input item gives the result. */
public class SmeltingRecipe implements Recipe<Container> {
    private final Item input;
    private final ItemStack result;

    /** Stand-in constructor (the real one takes an Ingredient, group, category, experience and cooking time). */
    public SmeltingRecipe(ResourceLocation id, Item input, ItemStack result) {
        this.input = input; this.result = result;
    }

    @Override public boolean m_5818_(Container container, Level level) { return container.m_8020_(0).m_150930_(input); }
    @Override public ItemStack m_8043_(RegistryAccess access) { return result; }
    @Override public RecipeType<?> m_6671_() { return RecipeType.f_44108_; }
}

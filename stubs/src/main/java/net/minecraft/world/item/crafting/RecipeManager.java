// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

/** The recipes of a level (no data packs: recipes are added with addRecipe). */
public class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    /** Stand-in: adds a recipe. */
    public void addRecipe(Recipe<?> recipe) { recipes.add(recipe); }

    /** getRecipeFor: the first recipe of that type that matches the container. */
    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        for (Recipe<?> recipe : recipes) {
            if (recipe.m_6671_() == type && ((T) recipe).m_5818_(container, level)) return Optional.of((T) recipe);
        }
        return Optional.empty();
    }
}

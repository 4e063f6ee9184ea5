/*
 * Declares the key mapping that opens the rune injector GUI, defaulting to R with no modifier and
 * active only in game; ClientModEvents registers it and matches raw key codes against it.
 */
package com.fenronia.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

import org.lwjgl.glfw.GLFW;

public class KeyBindings {
    public static final KeyMapping OPEN_RUNE_INJECTOR = new KeyMapping(
            "key.deepsky.open_rune_injector",
            KeyConflictContext.IN_GAME,
            KeyModifier.NONE,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_R,
            "key.categories.deepsky"
    );
}

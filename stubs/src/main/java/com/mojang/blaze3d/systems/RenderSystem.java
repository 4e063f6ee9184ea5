// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

import java.util.HashMap;
import java.util.Map;

public class RenderSystem {
    private static final float[] shaderColor = {1f, 1f, 1f, 1f};
    private static final Map<Integer, ResourceLocation> shaderTextures = new HashMap<>();
    private static boolean blend;

    private RenderSystem() {}

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a;
    }
    public static float[] getShaderColor() { return shaderColor.clone(); }
    public static void setShaderTexture(int unit, ResourceLocation texture) { shaderTextures.put(unit, texture); }
    /** Stand-in: the texture last set on a unit (null when none). */
    public static ResourceLocation shaderTextureLocation(int unit) { return shaderTextures.get(unit); }
    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() { }
    /** Stand-in: whether blending is on. */
    public static boolean blendEnabled() { return blend; }
}

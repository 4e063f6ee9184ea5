// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.material;

/** A map colour (nothing draws maps in the stand-in). */
public class MapColor {
    /** the colours the mod's blocks use: METAL, COLOR_BLACK, COLOR_LIGHT_BLUE */
    public static final MapColor f_283906_ = new MapColor();
    public static final MapColor f_283927_ = new MapColor();
    public static final MapColor f_283869_ = new MapColor();

    private MapColor() { }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.material;

/** A map colour: its id and RGB colour. */
public class MapColor {
    /** NONE */
    public static final MapColor f_283808_ = new MapColor(0, 0);
    /** the colours the mod's blocks use */
    public static final MapColor f_283906_ = new MapColor(6, 0xA7A7A7);
    public static final MapColor f_283927_ = new MapColor(46, 0x1B1B1B);
    public static final MapColor f_283869_ = new MapColor(17, 0x66B7D8);

    public final int f_283805_, f_283871_;

    private MapColor(int id, int color) { this.f_283805_ = id; this.f_283871_ = color; }
}

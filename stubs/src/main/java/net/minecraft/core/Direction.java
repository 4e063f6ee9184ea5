// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.core;

/**
 * Each constant keeps only its opposite and its normal; the real enum also carries an axis, a name
 * and data values.
 */
public enum Direction {
    DOWN(1, 0, -1, 0), UP(0, 0, 1, 0),
    NORTH(3, 0, 0, -1), SOUTH(2, 0, 0, 1),
    WEST(5, -1, 0, 0), EAST(4, 1, 0, 0);

    private static final Direction[] BY_2D = {SOUTH, WEST, NORTH, EAST};
    private final int oppositeIndex;
    private final Vec3i normal;

    Direction(int oppositeIndex, int x, int y, int z) {
        this.oppositeIndex = oppositeIndex;
        this.normal = new Vec3i(x, y, z);
    }

    public Direction m_122424_() { return values()[oppositeIndex]; }
    public int m_122429_() { return normal.m_123341_(); }
    public int m_122430_() { return normal.m_123342_(); }
    public int m_122431_() { return normal.m_123343_(); }

    public static Direction m_122407_(int index) { return BY_2D[Math.abs(index % 4)]; }
    /** fromYRot */
    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0 + 0.5) & 3); }
}

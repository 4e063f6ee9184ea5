// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(1);

    private final int index;

    EquipmentSlot(int index) { this.index = index; }

    public int m_20749_() { return index; }
}

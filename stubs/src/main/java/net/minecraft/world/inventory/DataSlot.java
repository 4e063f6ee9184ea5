// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    /** forContainer: the slot reads and writes one index of the container data. */
    public static DataSlot m_39401_(ContainerData data, int index) {
        return new DataSlot() {
            @Override
            public int m_6501_() { return data.m_6413_(index); }

            @Override
            public void m_6422_(int value) { data.m_8050_(index, value); }
        };
    }

    public static DataSlot m_39406_() {
        return new DataSlot() {
            private int value;

            @Override
            public int m_6501_() { return value; }

            @Override
            public void m_6422_(int value) { this.value = value; }
        };
    }

    public abstract int m_6501_();

    public abstract void m_6422_(int value);
}

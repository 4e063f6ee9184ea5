package com.fenronia.items;

import net.minecraft.world.item.Item;

// Item class defining the Golden Poop item properties.
public class GoldenPoopItem extends Item {
    /**
     * Plain item with no behavior beyond the stack size set here.
     */
    public GoldenPoopItem() {
        // Sets max stack size to 64.
        super(new Properties().m_41487_(64));
    }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.item;

public class SwordItem extends Item {
    /** Stand-in constructor (the real one also takes a tier or attack values). */
    public SwordItem(Item.Properties properties) { super(properties); }
}

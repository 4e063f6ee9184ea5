// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}

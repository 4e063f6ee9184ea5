// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.client.settings;

public enum KeyModifier {
    NONE
}

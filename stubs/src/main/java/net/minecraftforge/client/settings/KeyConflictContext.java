// Stand-in for Forge 47, written for the deepsky mod: not the real class.
package net.minecraftforge.client.settings;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, IN_GAME
}

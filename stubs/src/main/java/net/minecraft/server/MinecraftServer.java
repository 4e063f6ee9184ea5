// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;

/** The server: the levels it was given (standin.Host adds them). It creates nothing by itself. */
public class MinecraftServer {
    private final List<ServerLevel> levels = new ArrayList<>();

    /** Stand-in: adds a level; the first one is the overworld. */
    public void addLevel(ServerLevel level) { if (!levels.contains(level)) levels.add(level); }

    /** getAllLevels */
    public Iterable<ServerLevel> m_129785_() { return List.copyOf(levels); }
}

// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.scores;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.ChatFormatting;

/**
 * Keeps no scoreboard, so unlike the game a colour change notifies nothing.
 */
public class PlayerTeam {
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private ChatFormatting color = ChatFormatting.RESET;

    public PlayerTeam(Scoreboard scoreboard, String name) {
        this.name = name;
    }

    public String m_5758_() { return name; }
    public Collection<String> m_6809_() { return players; }
    public void m_83351_(ChatFormatting color) { this.color = color; }
    public ChatFormatting m_7414_() { return color; }
}

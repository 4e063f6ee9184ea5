// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final S any;

    private StateDefinition(O owner, List<Property<?>> properties, Factory<O, S> factory) {
        Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();
        // Only this one state is made, where the game makes a state for each combination of
        // property values.
        for (Property<?> p : properties) first.put(p, p.m_6908_().iterator().next());
        this.any = factory.create(owner, first);
    }

    /** any: every property at its first value. */
    public S m_61090_() { return any; }

    @FunctionalInterface
    public interface Factory<O, S> {
        S create(O owner, Map<Property<?>, Comparable<?>> values);
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> m_61104_(Property<?>... added) {
            for (Property<?> p : added) {
                if (properties.stream().anyMatch(q -> q.m_61708_().equals(p.m_61708_())))
                    throw new IllegalArgumentException(owner + " has duplicate property: " + p.m_61708_());
                // The game also rejects properties with a single possible value; this stub lets
                // them through.
                if (p.m_6908_().isEmpty()) throw new IllegalArgumentException(owner + " attempted use property " + p.m_61708_() + " with no possible values");
                properties.add(p);
            }
            return this;
        }

        public StateDefinition<O, S> m_61101_(Factory<O, S> factory) { return new StateDefinition<>(owner, properties, factory); }
    }
}

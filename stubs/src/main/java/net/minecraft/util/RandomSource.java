// Stand-in for Minecraft 1.20.1, written for the deepsky mod: not the real class.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource m_216327_() { return new Backed(new Random()); }

    double m_188500_();

    int m_188503_(int bound);

    float m_188501_();

    /** Stand-in implementation over java.util.Random. */
    final class Backed implements RandomSource {
        private final Random random;

        Backed(Random random) { this.random = random; }

        public double m_188500_() { return random.nextDouble(); }

        public int m_188503_(int bound) {
            if (bound <= 0) throw new IllegalArgumentException("Bound must be positive");
            return random.nextInt(bound);
        }

        public float m_188501_() { return random.nextFloat(); }
    }
}

// Stand-in for Minecraft's RandomSource (class_5819): java.util.Random behind the game's names.
package net.minecraft;

import java.util.Random;

/**
 * Every method forwards to one java.util.Random, made unseeded or from the given seed.
 */
public class class_5819 {
    private final Random random;

    private class_5819(Random random) {
        this.random = random;
    }

    /** create. */
    public static class_5819 method_43047() {
        return new class_5819(new Random());
    }

    /** create(seed). */
    public static class_5819 method_43049(long seed) {
        return new class_5819(new Random(seed));
    }

    /** nextInt(bound). */
    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    /** nextBoolean. */
    public boolean method_43056() {
        return random.nextBoolean();
    }

    /** nextFloat. */
    public float method_43057() {
        return random.nextFloat();
    }

    /** nextDouble. */
    public double method_43058() {
        return random.nextDouble();
    }

    /** nextLong. */
    public long method_43055() {
        return random.nextLong();
    }
}

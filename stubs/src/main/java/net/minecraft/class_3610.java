// Stand-in for Minecraft's FluidState (class_3610): no fluid, water or lava.
package net.minecraft;

public final class class_3610 {
    static final class_3610 EMPTY = new class_3610(true, 0f);
    /**
     * One state per fluid here; Minecraft's states also carry a level.
     */
    static final class_3610 WATER = new class_3610(false, 100f);
    static final class_3610 LAVA = new class_3610(false, 100f);

    private final boolean empty;
    private final float explosionResistance;

    private class_3610(boolean empty, float explosionResistance) {
        this.empty = empty;
        this.explosionResistance = explosionResistance;
    }

    /** isEmpty. */
    public boolean method_15769() {
        return empty;
    }

    /** getExplosionResistance. */
    public float method_15760() {
        return explosionResistance;
    }
}

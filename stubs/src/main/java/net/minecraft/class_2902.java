// Stand-in for Minecraft's Heightmap (class_2902): its types, each a test of which blocks count as the top.
package net.minecraft;

import java.util.function.Predicate;

public final class class_2902 {
    private class_2902() {
    }

    /** Types. */
    public enum class_2903 {
        /** WORLD_SURFACE_WG: any block but air. */
        field_13194(state -> !state.method_26215()),
        /** OCEAN_FLOOR_WG: blocks with a collision box. */
        field_13195(class_4970.class_4971::blocksMotion),
        /** MOTION_BLOCKING_NO_LEAVES: blocks with a collision box, and fluids (the stand-in has no leaves). */
        field_13203(state -> state.blocksMotion() || !state.method_26227().method_15769());

        private final Predicate<class_2680> counts;

        class_2903(Predicate<class_2680> counts) {
            this.counts = counts;
        }

        /** Host: whether the state counts as the top for this type. */
        public boolean counts(class_2680 state) {
            return counts.test(state);
        }
    }
}

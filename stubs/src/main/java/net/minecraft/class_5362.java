// Stand-in for Minecraft's ExplosionDamageCalculator (class_5362): how much a block resists an explosion.
package net.minecraft;

import java.util.Optional;

public class class_5362 {
    /** getBlockExplosionResistance: none for air without fluid, else the larger of the block's and the fluid's. */
    public Optional<Float> method_29555(class_1927 explosion, class_1922 level, class_2338 pos, class_2680 state,
                                        class_3610 fluid) {
        if (state.method_26215() && fluid.method_15769()) {
            return Optional.empty();
        }
        return Optional.of(Math.max(state.method_26204().method_9520(), fluid.method_15760()));
    }
}

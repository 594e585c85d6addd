// Stand-in for Minecraft's LandRandomPos (class_5534): a random standable spot near a mob, the one it likes best of a few tries.
package net.minecraft;

public final class class_5534 {
    private static final int TRIES = 10;

    private class_5534() {
    }

    /** getPos: anywhere within the ranges. */
    public static class_243 method_31527(class_1314 mob, int horizontal, int vertical) {
        return pick(mob, horizontal, vertical, null);
    }

    /** getPosAway: within the ranges, on the side away from the target. */
    public static class_243 method_31534(class_1314 mob, int horizontal, int vertical, class_243 target) {
        return pick(mob, horizontal, vertical, target);
    }

    private static class_243 pick(class_1314 mob, int horizontal, int vertical, class_243 target) {
        class_5819 random = mob.method_6051();
        class_2338 from = mob.method_24515();
        class_2338 best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < TRIES; i++) {
            int dx = random.method_43048(2 * horizontal + 1) - horizontal;
            int dy = random.method_43048(2 * vertical + 1) - vertical;
            int dz = random.method_43048(2 * horizontal + 1) - horizontal;
            if (target != null && dx * (target.field_1352 - mob.method_23317()) + dz * (target.field_1350 - mob.method_23321()) > 0) {
                continue;
            }
            class_2338 pos = from.method_10069(dx, dy, dz);
            if (!standable(mob, pos) || !mob.method_18407(pos)) continue;
            float value = mob.method_6144(pos, mob.method_37908());
            if (value > bestValue) {
                bestValue = value;
                best = pos;
            }
        }
        return best == null ? null : class_243.method_24955(best);
    }

    /** Solid ground below, room for feet and head. */
    private static boolean standable(class_1314 mob, class_2338 pos) {
        class_1937 level = mob.method_37908();
        return !level.method_8320(pos.method_10074()).method_26215()
                && level.method_8320(pos).method_26215()
                && level.method_8320(pos.method_10084()).method_26215();
    }
}

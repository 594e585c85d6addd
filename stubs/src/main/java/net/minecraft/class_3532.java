// Stand-in for Minecraft's Mth (class_3532): the few math helpers the mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /** getSeed: a well-mixed hash of a block position (the stand-in's own mix). */
    public static long method_15371(int x, int y, int z) {
        long h = x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F9L;
        h = (h ^ (h >>> 31)) * 0xBF58476D1CE4E5B9L;
        return h ^ (h >>> 29);
    }

    /** lerp. */
    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** sin of radians. */
    public static float method_15374(float radians) {
        return (float) Math.sin(radians);
    }

    /** rotateIfNecessary: the angle moved to within maxDiff degrees of the target angle. */
    public static float method_20306(float angle, float target, float maxDiff) {
        float diff = (target - angle) % 360f;
        if (diff >= 180f) diff -= 360f;
        if (diff < -180f) diff += 360f;
        float clamped = Math.max(-maxDiff, Math.min(maxDiff, diff));
        return target - clamped;
    }
}

// Stand-in for Minecraft's Vec3 (class_243): an immutable point or vector of doubles.
package net.minecraft;

public class class_243 {
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    /** atCenterOf. */
    public static class_243 method_24953(class_2382 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    /** atBottomCenterOf. */
    public static class_243 method_24955(class_2382 pos) {
        return new class_243(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
    }

    /** directionFromRotation: the unit vector looking at the pitch and yaw (degrees; yaw 0 faces +z). */
    public static class_243 method_1030(float pitch, float yaw) {
        double p = Math.toRadians(pitch);
        double w = Math.toRadians(yaw);
        // Minecraft computes this with its float sine table, so its results differ slightly from
        // the exact double math here.
        return new class_243(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    /** add. */
    public class_243 method_1031(double x, double y, double z) {
        return new class_243(field_1352 + x, field_1351 + y, field_1350 + z);
    }

    /** subtract. */
    public class_243 method_1020(class_243 other) {
        return method_1031(-other.field_1352, -other.field_1351, -other.field_1350);
    }

    /** scale. */
    public class_243 method_1021(double factor) {
        return new class_243(field_1352 * factor, field_1351 * factor, field_1350 * factor);
    }

    /** normalize: the zero vector stays zero. */
    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-4 ? new class_243(0, 0, 0) : method_1021(1 / length);
    }

    /** length. */
    public double method_1033() {
        return Math.sqrt(method_1027());
    }

    /** lengthSqr. */
    public double method_1027() {
        return field_1352 * field_1352 + field_1351 * field_1351 + field_1350 * field_1350;
    }

    /** distanceTo. */
    public double method_1022(class_243 other) {
        return Math.sqrt(method_1025(other));
    }

    /** distanceToSqr. */
    public double method_1025(class_243 other) {
        return method_1020(other).method_1027();
    }

    /**
     * Compares with ==, so NaN never equals itself and 0.0 equals -0.0, whereas Minecraft's Vec3
     * compares each component with Double.compare.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_243 other
                && field_1352 == other.field_1352 && field_1351 == other.field_1351 && field_1350 == other.field_1350;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(field_1352) * 961 + Double.hashCode(field_1351) * 31 + Double.hashCode(field_1350);
    }

    @Override
    public String toString() {
        return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")";
    }
}

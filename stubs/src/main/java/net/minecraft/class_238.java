// Stand-in for Minecraft's AABB (class_238): an axis-aligned box of doubles.
package net.minecraft;

/**
 * Unlike Minecraft's AABB, this stub does not override equals or hashCode, so two boxes with the
 * same bounds are not equal.
 */
public class class_238 {
    public final double field_1323;
    public final double field_1322;
    public final double field_1321;
    public final double field_1320;
    public final double field_1325;
    public final double field_1324;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_1323 = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.field_1321 = Math.min(z1, z2);
        this.field_1320 = Math.max(x1, x2);
        this.field_1325 = Math.max(y1, y2);
        this.field_1324 = Math.max(z1, z2);
    }

    /** getCenter. */
    public class_243 method_1005() {
        return new class_243((field_1323 + field_1320) / 2, (field_1322 + field_1325) / 2, (field_1321 + field_1324) / 2);
    }

    /** expandTowards: grows the box on the side each component points to. */
    public class_238 method_1012(double x, double y, double z) {
        return new class_238(
                field_1323 + Math.min(x, 0), field_1322 + Math.min(y, 0), field_1321 + Math.min(z, 0),
                field_1320 + Math.max(x, 0), field_1325 + Math.max(y, 0), field_1324 + Math.max(z, 0));
    }

    /** inflate: grows the box by the amount on every side. */
    public class_238 method_1014(double amount) {
        return new class_238(field_1323 - amount, field_1322 - amount, field_1321 - amount,
                field_1320 + amount, field_1325 + amount, field_1324 + amount);
    }

    /** intersects. */
    public boolean method_994(class_238 other) {
        return field_1323 < other.field_1320 && field_1320 > other.field_1323
                && field_1322 < other.field_1325 && field_1325 > other.field_1322
                && field_1321 < other.field_1324 && field_1324 > other.field_1321;
    }

    /** getXsize. */
    public double method_17939() {
        return field_1320 - field_1323;
    }

    /** getYsize. */
    public double method_17940() {
        return field_1325 - field_1322;
    }

    /** getZsize. */
    public double method_17941() {
        return field_1324 - field_1321;
    }

    @Override
    public String toString() {
        return "AABB[" + field_1323 + ", " + field_1322 + ", " + field_1321 + " -> "
                + field_1320 + ", " + field_1325 + ", " + field_1324 + "]";
    }
}

// Stand-in for Minecraft's WorldBorder (class_2784): a square centred on 0, 0 of the default size.
package net.minecraft;

public class class_2784 {
    private final double size = 5.9999968E7;

    /** isWithinBounds(AABB). */
    public boolean method_11966(class_238 box) {
        double half = size / 2;
        return box.field_1320 > -half && box.field_1323 < half && box.field_1324 > -half && box.field_1321 < half;
    }

    /** isWithinBounds(BlockPos). */
    public boolean method_11952(class_2338 pos) {
        double half = size / 2;
        return pos.method_10263() + 1 > -half && pos.method_10263() < half
                && pos.method_10260() + 1 > -half && pos.method_10260() < half;
    }
}

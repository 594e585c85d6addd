// Stand-in for Minecraft's BlockPos (class_2338): an immutable block position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 extends class_2382 {
    public class_2338(int x, int y, int z) {
        super(x, y, z);
    }

    /** containing: the block holding this point. */
    public static class_2338 method_49637(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** containing(Position). */
    public static class_2338 method_49638(class_243 point) {
        return method_49637(point.field_1352, point.field_1351, point.field_1350);
    }

    /** betweenClosed: every position of the box spanned by the two corners, x first, then z, then y. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        List<class_2338> all = new ArrayList<>();
        for (int y = Math.min(a.method_10264(), b.method_10264()); y <= Math.max(a.method_10264(), b.method_10264()); y++) {
            for (int z = Math.min(a.method_10260(), b.method_10260()); z <= Math.max(a.method_10260(), b.method_10260()); z++) {
                for (int x = Math.min(a.method_10263(), b.method_10263()); x <= Math.max(a.method_10263(), b.method_10263()); x++) {
                    all.add(new class_2338(x, y, z));
                }
            }
        }
        return all;
    }

    /** offset. */
    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz);
    }

    /** relative: one step towards the direction. */
    public class_2338 method_10093(class_2350 direction) {
        return method_10079(direction, 1);
    }

    /** relative: n steps towards the direction. */
    public class_2338 method_10079(class_2350 direction, int n) {
        return method_10069(direction.method_10148() * n, direction.method_10164() * n, direction.method_10165() * n);
    }

    /** above. */
    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    /** above(n). */
    public class_2338 method_10086(int n) {
        return method_10069(0, n, 0);
    }

    /** below. */
    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    /** immutable: positions here never change, so this one. */
    public class_2338 method_10062() {
        return this;
    }
}

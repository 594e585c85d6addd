// Stand-in for Minecraft's BlockGetter (class_1922): reads blocks, and clips rays against them.
package net.minecraft;

public interface class_1922 {
    /** getBlockState. */
    class_2680 method_8320(class_2338 pos);

    /** getBlockEntity. */
    class_2586 method_8321(class_2338 pos);

    /** clip: walks the blocks the ray crosses, from its start, and stops at the first one the context says stops it. */
    default class_3965 method_17742(class_3959 context) {
        class_243 from = context.method_17750();
        class_243 to = context.method_17747();
        double dx = to.field_1352 - from.field_1352;
        double dy = to.field_1351 - from.field_1351;
        double dz = to.field_1350 - from.field_1350;
        int x = (int) Math.floor(from.field_1352);
        int y = (int) Math.floor(from.field_1351);
        int z = (int) Math.floor(from.field_1350);
        int stepX = (int) Math.signum(dx);
        int stepY = (int) Math.signum(dy);
        int stepZ = (int) Math.signum(dz);
        // Ray parameter (0 at from, 1 at to) where the next x, y and z block boundary is crossed.
        double nextX = stepX == 0 ? Double.MAX_VALUE : ((stepX > 0 ? x + 1 : x) - from.field_1352) / dx;
        double nextY = stepY == 0 ? Double.MAX_VALUE : ((stepY > 0 ? y + 1 : y) - from.field_1351) / dy;
        double nextZ = stepZ == 0 ? Double.MAX_VALUE : ((stepZ > 0 ? z + 1 : z) - from.field_1350) / dz;
        double deltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1 / dx);
        double deltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1 / dy);
        double deltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1 / dz);
        // The face the ray entered the current block through; for the start block, the one it faces away from.
        class_2350 face = Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) >= Math.abs(dz)
                ? (dx > 0 ? class_2350.field_11039 : class_2350.field_11034)
                : Math.abs(dy) >= Math.abs(dz)
                ? (dy > 0 ? class_2350.field_11033 : class_2350.field_11036)
                : (dz > 0 ? class_2350.field_11043 : class_2350.field_11035);
        double t = 0;
        while (t <= 1) {
            class_2338 pos = new class_2338(x, y, z);
            if (context.stops(method_8320(pos))) {
                return new class_3965(from.method_1031(dx * t, dy * t, dz * t), face, pos, t == 0);
            }
            if (nextX <= nextY && nextX <= nextZ) {
                t = nextX;
                nextX += deltaX;
                x += stepX;
                face = stepX > 0 ? class_2350.field_11039 : class_2350.field_11034;
            } else if (nextY <= nextZ) {
                t = nextY;
                nextY += deltaY;
                y += stepY;
                face = stepY > 0 ? class_2350.field_11033 : class_2350.field_11036;
            } else {
                t = nextZ;
                nextZ += deltaZ;
                z += stepZ;
                face = stepZ > 0 ? class_2350.field_11043 : class_2350.field_11035;
            }
        }
        return class_3965.method_17778(to, face.method_10153(), class_2338.method_49638(to));
    }
}

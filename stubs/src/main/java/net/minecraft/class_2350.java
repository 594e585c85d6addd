// Stand-in for Minecraft's Direction (class_2350): the six directions with their axes and steps.
package net.minecraft;

import java.util.Iterator;
import java.util.List;

public enum class_2350 {
    field_11033(0, -1, 0, -1),
    field_11036(0, 1, 0, -1),
    field_11043(0, 0, -1, 2),
    field_11035(0, 0, 1, 0),
    field_11039(-1, 0, 0, 1),
    field_11034(1, 0, 0, 3);

    private final int stepX;
    private final int stepY;
    private final int stepZ;
    /** Horizontal index: south 0, west 1, north 2, east 3; -1 for up and down. */
    private final int data2d;

    class_2350(int stepX, int stepY, int stepZ, int data2d) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
        this.data2d = data2d;
    }

    /** from2DDataValue: south, west, north, east for 0..3, wrapping. */
    public static class_2350 method_10139(int value) {
        return switch (Math.floorMod(value, 4)) {
            case 0 -> field_11035;
            case 1 -> field_11039;
            case 2 -> field_11043;
            default -> field_11034;
        };
    }

    /** get: the direction along the axis towards its positive or negative end. */
    public static class_2350 method_10169(class_2351 axis, class_2352 towards) {
        boolean positive = towards == class_2352.field_11056;
        return switch (axis) {
            case field_11048 -> positive ? field_11034 : field_11039;
            case field_11052 -> positive ? field_11036 : field_11033;
            case field_11051 -> positive ? field_11035 : field_11043;
        };
    }

    /** get2DDataValue. */
    public int method_10161() {
        return data2d;
    }

    /** getOpposite. */
    public class_2350 method_10153() {
        for (class_2350 other : values()) {
            if (other.stepX == -stepX && other.stepY == -stepY && other.stepZ == -stepZ) {
                return other;
            }
        }
        throw new IllegalStateException();
    }

    /** getClockWise, seen from above: north, east, south, west. */
    public class_2350 method_10170() {
        if (data2d < 0) {
            throw new IllegalStateException("Unable to get clockwise facing of " + this);
        }
        return method_10139(data2d + 1);
    }

    public int method_10148() {
        return stepX;
    }

    public int method_10164() {
        return stepY;
    }

    public int method_10165() {
        return stepZ;
    }

    /** getAxis. */
    public class_2351 method_10166() {
        return stepX != 0 ? class_2351.field_11048 : stepY != 0 ? class_2351.field_11052 : class_2351.field_11051;
    }

    /** getAxisDirection. */
    public class_2352 method_10171() {
        return stepX + stepY + stepZ > 0 ? class_2352.field_11056 : class_2352.field_11060;
    }

    /** toYRot: the yaw facing this way, south 0, west 90, north 180, east 270. */
    public float method_10144() {
        return (data2d & 3) * 90f;
    }

    /** Axis: x, y, z. */
    public enum class_2351 {
        field_11048, field_11052, field_11051
    }

    /** AxisDirection: positive, negative. */
    public enum class_2352 {
        field_11056, field_11060
    }

    /** Plane: the horizontal directions, north, east, south, west. */
    public enum class_2353 implements Iterable<class_2350> {
        field_11062;

        @Override
        public Iterator<class_2350> iterator() {
            return List.of(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039).iterator();
        }
    }
}

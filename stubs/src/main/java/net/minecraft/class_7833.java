// Stand-in for Minecraft's Axis (class_7833): rotations about a fixed axis.
package net.minecraft;

import org.joml.Quaternionf;

@FunctionalInterface
public interface class_7833 {
    /** The positive y axis (host: the renderer's body turn). */
    class_7833 field_40716 = angle -> new Quaternionf().rotationY(angle);
    /** The positive z axis. */
    class_7833 field_40718 = angle -> new Quaternionf().rotationZ(angle);

    /** rotation, in radians */
    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}

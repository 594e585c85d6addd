// Stand-in for Minecraft's BodyRotationControl (class_1330): the body turns to where the mob walks, else stays near the head.
package net.minecraft;

public class class_1330 {
    private final class_1308 mob;

    public class_1330(class_1308 mob) {
        this.mob = mob;
    }

    /** clientTick: runs once per mob tick. */
    public void method_6224() {
        double dx = mob.method_23317() - mob.field_6014, dz = mob.method_23321() - mob.field_5969;
        if (dx * dx + dz * dz > 2.5E-7) {
            mob.field_6283 = mob.method_36454();
        } else {
            mob.field_6283 = class_3532.method_20306(mob.field_6283, mob.field_6241, mob.method_5986());
        }
    }
}

// Stand-in for Minecraft's LookControl (class_1333): turns the head toward the point set this tick.
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;
    private class_243 target;
    private float maxYaw, maxPitch;

    public class_1333(class_1308 mob) {
        this.mob = mob;
    }

    /** setLookAt: looked at during the next tick only, turning at most the given degrees per tick. */
    public void method_6230(double x, double y, double z, float maxYawChange, float maxPitchChange) {
        target = new class_243(x, y, z);
        maxYaw = maxYawChange;
        maxPitch = maxPitchChange;
    }

    /** Host: the mob's tick; without a target the head drifts back to the body. */
    void tick() {
        if (target == null) {
            mob.field_6241 = turn(mob.field_6241, mob.field_6283, 10f);
            mob.method_36457(turn(mob.method_36455(), 0f, 10f));
            return;
        }
        double dx = target.field_1352 - mob.method_23317();
        double dy = target.field_1351 - mob.method_23320();
        double dz = target.field_1350 - mob.method_23321();
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90f;
        float pitch = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        mob.field_6241 = turn(mob.field_6241, yaw, maxYaw);
        float limit = mob.method_5850();
        mob.method_36457(Math.max(-limit, Math.min(limit, turn(mob.method_36455(), pitch, maxPitch))));
        target = null;
    }

    /** Moves an angle toward another by at most step degrees, the short way round. */
    private static float turn(float from, float to, float step) {
        float delta = ((to - from) % 360f + 540f) % 360f - 180f;
        return from + Math.max(-step, Math.min(step, delta));
    }
}

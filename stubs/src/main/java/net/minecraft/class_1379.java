// Stand-in for Minecraft's RandomStrollGoal (class_1379): now and then a walk to a random spot.
package net.minecraft;

import java.util.EnumSet;

public class class_1379 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private int interval;
    private class_243 target;

    public class_1379(class_1314 mob, double speed, int interval, boolean checkNoActionTime) {
        this.mob = mob;
        this.speed = speed;
        this.interval = interval;
        method_6265(EnumSet.of(class_4134.field_18405));
    }

    /** canUse: one chance in the interval, and a spot to walk to. */
    @Override
    public boolean method_6264() {
        if (mob.method_6051().method_43048(method_38848(interval)) != 0) return false;
        target = method_6302();
        return target != null;
    }

    @Override
    public boolean method_6266() {
        return !mob.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, speed);
    }

    @Override
    public void method_6270() {
        mob.method_5942().method_6340();
    }

    /** getPosition: a reachable spot within 10 blocks, 7 up or down. */
    protected class_243 method_6302() {
        return class_5534.method_31527(mob, 10, 7);
    }

    /** setInterval. */
    public void method_6303(int interval) {
        this.interval = interval;
    }
}

// Stand-in for Minecraft's PathNavigation (class_1408): walks straight at the target over the block map.
package net.minecraft;

public abstract class class_1408 {
    protected final class_1308 mob;
    protected final class_1937 world;
    private class_243 target;
    private double speed;

    protected class_1408(class_1308 mob, class_1937 world) {
        this.mob = mob;
        this.world = world;
    }

    /** moveTo: false when the target is not a place the mob could stand. */
    public boolean method_6337(double x, double y, double z, double speed) {
        if (!canStand(class_2338.method_49637(x, y, z))) return false;
        this.target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        target = null;
    }

    /** isDone. */
    public boolean method_6357() {
        return target == null;
    }

    /**
     * Host: one step per mob tick at speed times the mob's own speed. It climbs or drops one
     * block; a wall, a deeper drop or a spot the mob will not walk on ends the walk.
     */
    void tick() {
        if (target == null) return;
        double dx = target.field_1352 - mob.method_23317(), dz = target.field_1350 - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double step = speed * mob.method_6029();
        if (distance <= step) {
            move(target.field_1352, target.field_1351, target.field_1350);
            target = null;
            return;
        }
        double x = mob.method_23317() + dx / distance * step, z = mob.method_23321() + dz / distance * step;
        class_2338 feet = class_2338.method_49637(x, mob.method_23318(), z);
        class_2338 stand = canStand(feet) ? feet : canStand(feet.method_10084()) ? feet.method_10084()
                : canStand(feet.method_10074()) ? feet.method_10074() : null;
        if (stand == null || !walkable(stand)) {
            target = null;
            return;
        }
        mob.method_36456((float) Math.toDegrees(Math.atan2(dz, dx)) - 90f);
        move(x, stand.method_10264(), z);
    }

    private boolean walkable(class_2338 pos) {
        return !(mob instanceof class_1314 pathfinder) || pathfinder.method_6144(pos, world) != Float.NEGATIVE_INFINITY;
    }

    /** Room for feet and head, and something under the feet. */
    private boolean canStand(class_2338 feet) {
        return world.method_8320(feet).method_26215() && world.method_8320(feet.method_10084()).method_26215()
                && !world.method_8320(feet.method_10074()).method_26215();
    }

    private void move(double x, double y, double z) {
        class_2338 before = mob.method_24515();
        mob.method_5814(x, y, z);
        class_2338 after = mob.method_24515();
        if (!after.equals(before)) mob.method_5712(after, world.method_8320(after.method_10074()));
    }
}

// Stand-in for Minecraft's PathfinderMob (class_1314): only what the mod calls or overrides.
package net.minecraft;

public abstract class class_1314 extends class_1308 {
    private class_2338 restrictCenter;
    private int restrictRadius = -1;

    protected class_1314(class_1299<? extends class_1314> type, class_1937 world) {
        super(type, world);
    }

    /** getWalkTargetValue: the navigation refuses to step where this is negative infinity. */
    public float method_6144(class_2338 pos, class_4538 world) {
        return 0f;
    }

    /** restrictTo. */
    public void method_18408(class_2338 center, int radius) {
        restrictCenter = center;
        restrictRadius = radius;
    }

    /** clearRestriction. */
    public void method_35055() {
        restrictRadius = -1;
    }

    /** isWithinRestriction: inside the area the mob is restricted to, or anywhere when unrestricted. */
    public boolean method_18407(class_2338 pos) {
        if (restrictRadius < 0) return true;
        double dx = pos.method_10263() - restrictCenter.method_10263();
        double dy = pos.method_10264() - restrictCenter.method_10264();
        double dz = pos.method_10260() - restrictCenter.method_10260();
        return dx * dx + dy * dy + dz * dz < (double) restrictRadius * restrictRadius;
    }
}

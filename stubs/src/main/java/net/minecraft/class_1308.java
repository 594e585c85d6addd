// Stand-in for Minecraft's Mob (class_1308): only what the mod calls, reads or overrides.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private static final int MAX_HEAD_ROTATION = 75;
    private static final int MAX_HEAD_PITCH = 40;

    public final class_1355 field_6201 = new class_1355();
    public final class_1333 field_6206;
    public final class_1408 field_6189;
    private final class_1330 bodyControl;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        field_6206 = new class_1333(this);
        field_6189 = method_5965(world);
        bodyControl = method_5963();
        method_5959();
    }

    /** createMobAttributes: the one attribute the stand-in reads, at its default. */
    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23719, class_5134.field_23719.defaultValue);
    }

    /** registerGoals. */
    protected void method_5959() {
    }

    /** createNavigation. */
    protected class_1408 method_5965(class_1937 world) {
        return new class_1409(this, world);
    }

    /** createBodyControl. */
    protected class_1330 method_5963() {
        return new class_1330(this);
    }

    public class_1408 method_5942() { return field_6189; }
    public class_1333 method_5988() { return field_6206; }

    /** getMaxHeadYRot: how far the head may turn from the body. */
    public int method_5986() { return MAX_HEAD_ROTATION; }

    /** getMaxHeadXRot: how far the head may look up or down. */
    public int method_5850() { return MAX_HEAD_PITCH; }

    /** setPathfindingMalus: the straight-line navigation here has no path nodes to weigh. */
    public void method_5941(class_7 type, float penalty) {
    }

    @Override
    protected void tickAi() {
        field_6201.tick();
        field_6189.tick();
        field_6206.tick();
        bodyControl.method_6224();
    }

    // Leashing and despawning are not modelled.
    public boolean method_5931(class_1657 player) { return true; }
    public void method_5982() {
    }
    public boolean method_5974(double distanceSquared) { return false; }
}

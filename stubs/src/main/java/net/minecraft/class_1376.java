// Stand-in for Minecraft's RandomLookAroundGoal (class_1376): now and then a short look in a random direction.
package net.minecraft;

import java.util.EnumSet;

public class class_1376 extends class_1352 {
    private static final float CHANCE = 0.02f;
    private final class_1308 mob;
    private double lookX, lookZ;
    private int ticksLeft;

    public class_1376(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_4134.field_18405, class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        return mob.method_6051().method_43057() < CHANCE;
    }

    @Override
    public boolean method_6266() {
        return ticksLeft > 0;
    }

    @Override
    public void method_6269() {
        double angle = Math.PI * 2 * mob.method_6051().method_43058();
        lookX = Math.cos(angle);
        lookZ = Math.sin(angle);
        ticksLeft = 20 + mob.method_6051().method_43048(20);
    }

    @Override
    public void method_6268() {
        ticksLeft--;
        mob.method_5988().method_6230(mob.method_23317() + lookX, mob.method_23320(), mob.method_23321() + lookZ, 10f, 40f);
    }
}

// Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack lying in the level.
package net.minecraft;

import java.util.UUID;

public class class_1542 extends class_1297 {
    private final class_1799 stack;

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(world, x, y, z, stack, 0, 0, 0);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack,
                      double velocityX, double velocityY, double velocityZ) {
        super(class_1299.field_6052, world);
        this.stack = stack;
        method_5814(x, y, z);
        method_18800(velocityX, velocityY, velocityZ);
    }

    // Picking up, despawning and who threw it are not modelled: nothing here picks items up.
    /** setDefaultPickUpDelay. */
    public void method_6988() {
    }

    /** setUnlimitedLifetime. */
    public void method_35190() {
    }

    /** setThrower. */
    public void method_6981(UUID thrower) {
    }
}

// Stand-in for Minecraft's GroundPathNavigation (class_1409): the walker of class_1408.
package net.minecraft;

public class class_1409 extends class_1408 {
    public class_1409(class_1308 mob, class_1937 world) {
        super(mob, world);
    }

    // Doors, water and fences never come up on the straight-line walk, so these choices change nothing.
    public void method_6363(boolean canOpenDoors) {
    }

    public void method_35139(boolean canPassDoors) {
    }

    public void method_6354(boolean canFloat) {
    }
}

// Stand-in for Minecraft's WallSignBlock (class_2551): only its facing property.
package net.minecraft;

public final class class_2551 {
    private class_2551() {
    }

    public static final class_2769<class_2350> field_11726 = new class_2769<>("facing");
}

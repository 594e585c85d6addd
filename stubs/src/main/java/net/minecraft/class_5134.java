// Stand-in for Minecraft's Attributes (class_5134): only the attribute the mod names.
package net.minecraft;

public final class class_5134 {
    public static final class_1320 field_23719 = new class_1320("generic.movement_speed", 0.7);

    private class_5134() {
    }
}

// Stand-in for Minecraft's LanternBlock (class_3749): only its hanging property.
package net.minecraft;

public final class class_3749 {
    private class_3749() {
    }

    public static final class_2769<Boolean> field_16545 = new class_2769<>("hanging");
}

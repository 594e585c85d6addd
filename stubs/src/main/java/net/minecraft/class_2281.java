// Stand-in for Minecraft's ChestBlock (class_2281): only its facing property.
package net.minecraft;

public final class class_2281 {
    private class_2281() {
    }

    public static final class_2769<class_2350> field_10768 = new class_2769<>("facing");
}

// Stand-in for Minecraft's RailBlock (class_2443): only its shape property.
package net.minecraft;

public final class class_2443 {
    private class_2443() {
    }

    public static final class_2769<class_2768> field_11369 = new class_2769<>("shape");
}

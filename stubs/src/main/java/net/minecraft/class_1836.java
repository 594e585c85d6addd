// Stand-in for Minecraft's TooltipFlag (class_1836): only what the mod calls.
package net.minecraft;

public interface class_1836 {
    /** NORMAL: the plain tooltip. */
    class_1836 field_41070 = new class_1836() {
    };
}

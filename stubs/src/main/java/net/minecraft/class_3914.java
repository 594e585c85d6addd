// Stand-in for Minecraft's ContainerLevelAccess (class_3914): only what the mod calls.
package net.minecraft;

public interface class_3914 {
    /** NULL: a menu not tied to a place in a level. */
    class_3914 field_17304 = new class_3914() {
    };
}

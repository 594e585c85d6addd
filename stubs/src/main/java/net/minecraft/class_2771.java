// Stand-in for Minecraft's SlabType (class_2771): the bottom half the mod lays.
package net.minecraft;

public enum class_2771 {
    /** BOTTOM. */
    field_12681
}

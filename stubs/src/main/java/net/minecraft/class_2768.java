// Stand-in for Minecraft's RailShape (class_2768): the two straight shapes the mod lays.
package net.minecraft;

public enum class_2768 {
    /** NORTH_SOUTH. */
    field_12665,
    /** EAST_WEST. */
    field_12674
}

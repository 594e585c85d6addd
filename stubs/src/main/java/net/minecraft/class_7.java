// Stand-in for Minecraft's BlockPathTypes (class_7): only the type the mod names.
package net.minecraft;

public enum class_7 {
    field_18
}

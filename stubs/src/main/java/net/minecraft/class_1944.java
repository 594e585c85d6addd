// Stand-in for Minecraft's LightLayer (class_1944): the sky light layer the mod reads.
package net.minecraft;

public enum class_1944 {
    /** SKY. */
    field_9284
}

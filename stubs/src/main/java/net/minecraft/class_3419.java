// Stand-in for Minecraft's SoundSource (class_3419): only the sources the mod uses.
package net.minecraft;

public enum class_3419 {
    /** hostile */
    field_15251,
    /** neutral */
    field_15254
}

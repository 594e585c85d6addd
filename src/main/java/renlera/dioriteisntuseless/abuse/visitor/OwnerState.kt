package renlera.dioriteisntuseless.abuse.visitor

import kotlin.ranges.coerceAtLeast

import net.minecraft.class_2487

/** Persistent per-player state for the Owner visitor. */
class OwnerState {
    /** Whether the statue has been shown. */
    var statueShown = false

    /** Number of axes worn out. */
    var axesWornOut = 0

    /** Number of pickaxes worn out. */
    var pickaxesWornOut = 0

    /**
     * Returns every field to the value a new instance starts with.
     */
    fun reset() {
        statueShown = false
        axesWornOut = 0
        pickaxesWornOut = 0
    }

    /**
     * Must stay in step with the keys read in load.
     */
    fun save(): class_2487 {
        val tag = class_2487()
        tag.method_10556("StatueShown", statueShown)
        tag.method_10569("AxesWornOut", axesWornOut)
        tag.method_10569("PickaxesWornOut", pickaxesWornOut)
        return tag
    }

    fun load(tag: class_2487) {
        statueShown = tag.method_10577("StatueShown")
        // Negative counts in a saved tag are read as zero.
        axesWornOut = tag.method_10550("AxesWornOut").coerceAtLeast(0)
        pickaxesWornOut = tag.method_10550("PickaxesWornOut").coerceAtLeast(0)
    }
}

package renlera.dioriteisntuseless.block

import renlera.dioriteisntuseless.config.ModConfig

/**
 * Diorite's block values from the config's diorite section. A value that is not a finite number
 * keeps the original.
 */
object DioriteStats {

    @JvmStatic
    fun hardness(original: Float): Float =
        ModConfig.current.diorite.hardness.takeIf { it.isFinite() } ?: original

    @JvmStatic
    fun explosionResistance(original: Float): Float =
        ModConfig.current.diorite.explosionResistance.takeIf { it.isFinite() } ?: original
}

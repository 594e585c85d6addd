package renlera.dioriteisntuseless.advancement

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.registry.ModItems
import net.minecraft.class_3222
import net.minecraft.class_3445
import net.minecraft.class_3468

/**
 * One advancement for each Dioritine tool, granted when one wears out. Each
 * has a single "impossible" criterion that only this grants.
 */
object WornOutAdvancements {
    private val WORN_OUT_AXE = Dioriteisntuseless.id("worn_out_axe")
    private val WORN_OUT_PICKAXE = Dioriteisntuseless.id("worn_out_pickaxe")

    /** The criterion's name in both advancement files. */
    private const val CRITERION = "worn_out"

    /**
     * Called whenever a stat is awarded. Only the BROKEN stat of a Dioritine Axe or Pickaxe
     * grants anything; granting an advancement already done does nothing.
     */
    @JvmStatic
    fun onStatAwarded(player: class_3222, stat: class_3445<*>) {
        if (stat.method_14949() != class_3468.field_15383) return
        val id = when (stat.method_14951()) {
            ModItems.DIORITINE_AXE -> WORN_OUT_AXE
            ModItems.DIORITINE_PICKAXE -> WORN_OUT_PICKAXE
            else -> return
        }
        val advancement = player.field_13995.method_3851().method_12896(id)
        if (advancement == null) {
            // Only a data pack that removed the file gets here.
            Dioriteisntuseless.LOGGER.warn("Advancement {} is missing; not granted.", id)
            return
        }
        player.method_14236().method_12878(advancement, CRITERION)
    }
}

package renlera.dioriteisntuseless.item

import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.registry.ModItems
import net.minecraft.class_1832
import net.minecraft.class_1856

/**
 * Tool material for Dioritine tools. Durability comes from the config value
 * captured at startup; repairs use Dioritine ingots.
 */
object DioritineTier : class_1832 {
    /**
     * Built on first use rather than when the object initializes.
     */
    private val repairWith: class_1856 by lazy {
        class_1856.method_8091(ModItems.DIORITINE_INGOT)
    }

    /**
     * Uses the value captured at startup, so later config changes leave durability unchanged.
     */
    override fun method_8025(): Int = ModConfig.axeDurabilityAtStartup
    override fun method_8027(): Float = 6.0f
    override fun method_8028(): Float = 0f
    override fun method_8024(): Int = 2
    override fun method_8026(): Int = 14
    override fun method_8023(): class_1856 = repairWith
}

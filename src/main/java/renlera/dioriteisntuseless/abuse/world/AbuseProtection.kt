package renlera.dioriteisntuseless.abuse.world

import eu.pb4.common.protection.api.CommonProtection
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2338
import net.minecraft.class_3218
import net.minecraft.class_3222

/**
 * Checks whether a player may change a block, respecting vanilla interaction rules and, when the mod is
 * present, Common Protection API.
 */
object AbuseProtection {
    fun mayChange(level: class_3218, pos: class_2338, player: class_3222): Boolean {
        if (!level.method_8505(player, pos)) return false
        if (player.method_21701(level, pos, player.field_13974.method_14257())) return false
        // The bridge is only touched when the mod is loaded, so its API classes are never needed
        // otherwise.
        return !commonProtectionLoaded || CommonProtectionBridge.mayChange(level, pos, player)
    }

    /**
     * Checked once, when this object is first used.
     */
    private val commonProtectionLoaded = FabricLoader.getInstance().isModLoaded("common-protection-api")

    /** Isolates the [eu.pb4.common.protection.api.CommonProtection] references behind a helper. */
    private object CommonProtectionBridge {
        // Both break and place must be allowed, since a change may remove or set a block.
        fun mayChange(level: class_3218, pos: class_2338, player: class_3222): Boolean =
            CommonProtection.canBreakBlock(level, pos, player.method_7334(), player) &&
                CommonProtection.canPlaceBlock(level, pos, player.method_7334(), player)
    }
}

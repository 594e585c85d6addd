/*
 * Replaces the title screen with a warning screen until the warning is recorded as shown. A
 * session flag short-circuits later checks, so the config is read only until the warning is seen
 * as shown or a read fails. Calling markShown sets the flag and saves the config.
 */
package renlera.dioriteisntuseless.client.warning

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.config.DiuConfig
import renlera.dioriteisntuseless.config.ModConfig
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_437
import net.minecraft.class_442

/**
 * Shows the warning screen in place of the title screen until the
 * warning has been recorded as shown.
 */
@Environment(EnvType.CLIENT)
object WarningGate {
    /**
     * Once true it is never reset, so every later screen passes through unchanged for the rest of
     * the session.
     */
    private var dismissed = false

    @JvmStatic
    fun intercept(screen: class_437?): class_437? {
        // Null and non-title screens are returned as given.
        if (dismissed || screen !is class_442) return screen
        return try {
            if (ModConfig.current.client.warningShown) {
                dismissed = true
                screen
            } else {
                WarningScreen(screen)
            }
        } catch (e: Exception) {
            // A failure while checking skips the warning, leaves the title screen in place and
            // stops further attempts.
            Dioriteisntuseless.LOGGER.error("Could not show the warning screen.", e)
            dismissed = true
            screen
        }
    }

    fun markShown() {
        dismissed = true
        // Saving the flag lets the config check make later sessions skip the warning.
        ModConfig.save(ModConfig.current.copy(client = DiuConfig.Client(warningShown = true)))
    }
}

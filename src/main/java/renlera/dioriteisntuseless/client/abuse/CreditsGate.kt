package renlera.dioriteisntuseless.client.abuse

import renlera.dioriteisntuseless.network.StartOverPacket
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_310
import net.minecraft.class_437
import net.minecraft.class_445

/**
 * Hands the next screen over to the credits once the ending has announced
 * them. Finishing the credits asks the server to start over and opens the
 * screen that was asked for.
 */
@Environment(EnvType.CLIENT)
object CreditsGate {
    /**
     * Set when the credits take a screen's place, so they roll once per announcement. Cleared
     * when the announcement is withdrawn or the connection ends.
     */
    private var shown = false

    /**
     * The screen being opened, or the credits in its place. A null screen (back to the game)
     * counts as the next screen too.
     */
    @JvmStatic
    fun intercept(screen: class_437?): class_437? {
        // The game's own credits, such as on leaving the End, keep their own ending.
        if (shown || !ClientAbuseState.creditsAnnounced || screen is class_445) return screen
        // Set first: the screen opened when the credits finish passes through here again.
        shown = true
        // The credits alone, without the End poem.
        return class_445(false) { finish(screen) }
    }

    /** Lets the next announcement show the credits again. */
    fun rearm() {
        shown = false
    }

    private fun finish(next: class_437?) {
        // The credits are only announced while connected, so there is a server to ask.
        ClientPlayNetworking.send(StartOverPacket())
        class_310.method_1551().method_1507(next)
    }
}

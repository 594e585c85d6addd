package renlera.dioriteisntuseless.client.abuse

import renlera.dioriteisntuseless.network.AbuseStatePacket
import renlera.dioriteisntuseless.network.FreezePacket
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_310
import net.minecraft.class_744
import net.minecraft.class_746

/**
 * The local player's abuse state as the server last synced it, and the
 * freeze the ending puts on them.
 *
 * Everything goes back to its starting values on disconnect, so nothing
 * carries over into the next world.
 */
@Environment(EnvType.CLIENT)
object ClientAbuseState {
    /** The player's abuse level, 0 to 5. */
    var level = 0
        private set

    var finaleDone = false
        private set

    /** The ending has marked the credits; [CreditsGate] hands them the next screen. */
    var creditsAnnounced = false
        private set

    /** Ticks the local player is still held still; 0 when free. */
    private var frozenTicks = 0

    /** The player's own input, set aside while a plain one that reads no keys stands in for it. */
    private var ownInput: class_744? = null

    fun init() {
        ClientPlayNetworking.registerGlobalReceiver(AbuseStatePacket.TYPE) { packet, _, _ ->
            level = packet.level
            finaleDone = packet.finaleDone
            creditsAnnounced = packet.creditsAnnounced
            // A withdrawn announcement (after starting over) lets a later ending show the credits
            // again.
            if (!creditsAnnounced) CreditsGate.rearm()
        }
        ClientPlayNetworking.registerGlobalReceiver(FreezePacket.TYPE) { packet, player, _ ->
            // The reader has already clamped the ticks to 0..MAX_TICKS; 0 releases at once.
            frozenTicks = packet.ticks
            if (player == null) return@registerGlobalReceiver
            // Held right away too, so the tick the packet lands in carries no movement over.
            if (frozenTicks > 0) hold(player) else release(player)
        }
        ClientTickEvents.END_CLIENT_TICK.register { tick(it) }
        ClientPlayConnectionEvents.DISCONNECT.register { _, _ -> reset() }
    }

    private fun tick(minecraft: class_310) {
        if (frozenTicks <= 0) return
        // No player, no world: nothing left to hold.
        val player = minecraft.field_1724
        if (player == null) {
            frozenTicks = 0
            ownInput = null
            return
        }
        // The countdown waits while the game is paused, like the ending on the server.
        if (minecraft.method_1493()) return
        hold(player)
        // A FreezePacket(40) holds the player on 40 client ticks.
        if (--frozenTicks == 0) release(player)
    }

    /**
     * Puts a plain input, which reads no keys, in place of the player's own and drops their
     * velocity, so they stay where they stand whatever keys are held.
     */
    private fun hold(player: class_746) {
        if (ownInput == null) {
            ownInput = player.field_3913
            player.field_3913 = class_744()
        }
        player.method_18800(0.0, 0.0, 0.0)
    }

    /** Gives the player their own input back. */
    private fun release(player: class_746) {
        ownInput?.let { player.field_3913 = it }
        ownInput = null
    }

    private fun reset() {
        level = 0
        finaleDone = false
        creditsAnnounced = false
        frozenTicks = 0
        // The player the input belonged to is gone with the world.
        ownInput = null
        CreditsGate.rearm()
    }
}

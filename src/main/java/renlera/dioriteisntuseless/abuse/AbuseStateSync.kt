package renlera.dioriteisntuseless.abuse

import renlera.dioriteisntuseless.network.AbuseStatePacket
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_3222

/**
 * Tells a player's client their abuse level and ending flags.
 */
object AbuseStateSync {
    /** Sends [player]'s current state; a client without the channel gets nothing. */
    fun sync(player: class_3222) {
        if (!ServerPlayNetworking.canSend(player, AbuseStatePacket.TYPE)) return
        val state = AbuseData.get(player.field_13995)[player.method_5667()]
        ServerPlayNetworking.send(player, AbuseStatePacket(state.level, state.finaleDone, state.creditsAnnounced))
    }
}

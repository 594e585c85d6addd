package renlera.dioriteisntuseless.network

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.abuse.PlayerAbuse
import net.fabricmc.fabric.api.networking.v1.FabricPacket
import net.fabricmc.fabric.api.networking.v1.PacketType
import net.minecraft.class_2540
import kotlin.ranges.coerceIn

/**
 * Server to client: the player's abuse level and ending flags.
 */
class AbuseStatePacket(val level: Int, val finaleDone: Boolean, val creditsAnnounced: Boolean) : FabricPacket {

    override fun write(buf: class_2540) {
        // The reader in TYPE reads the version, the level and then both flags, so the write order
        // must stay the same.
        buf.method_10804(VERSION)
        buf.method_10804(level)
        buf.writeBoolean(finaleDone)
        buf.writeBoolean(creditsAnnounced)
    }

    override fun getType(): PacketType<AbuseStatePacket> = TYPE

    companion object {
        const val VERSION = 1

        val TYPE: PacketType<AbuseStatePacket> =
            PacketType.create(Dioriteisntuseless.id("abuse_state")) { buf ->
                // The version is read but not checked; any trailing bytes are dropped.
                buf.method_10816()
                // An out-of-range level is clamped: 9 becomes 5 and -1 becomes 0.
                val packet = AbuseStatePacket(
                    buf.method_10816().coerceIn(0, PlayerAbuse.MAX_LEVEL),
                    buf.readBoolean(),
                    buf.readBoolean(),
                )
                buf.skipBytes(buf.readableBytes())
                packet
            }
    }
}

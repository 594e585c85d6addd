package renlera.dioriteisntuseless.network

import renlera.dioriteisntuseless.Dioriteisntuseless
import net.fabricmc.fabric.api.networking.v1.FabricPacket
import net.fabricmc.fabric.api.networking.v1.PacketType
import net.minecraft.class_2540
import kotlin.ranges.coerceIn

/**
 * Freezes the local player for a number of ticks.
 */
class FreezePacket(val ticks: Int) : FabricPacket {

    override fun write(buf: class_2540) {
        // The reader in TYPE reads the version and then the ticks, so the write order must stay
        // the same.
        buf.method_10804(VERSION)
        // Ticks are written as given. The limit is applied only on the receiving side.
        buf.method_10804(ticks)
    }

    override fun getType(): PacketType<FreezePacket> = TYPE

    companion object {
        const val VERSION = 1

        /** Upper bound applied to the ticks read from the wire. */
        const val MAX_TICKS = 300

        val TYPE: PacketType<FreezePacket> =
            PacketType.create(Dioriteisntuseless.id("freeze")) { buf ->
                // The version is read but not checked; any trailing bytes are dropped.
                buf.method_10816()
                // Out-of-range values are clamped: 500 becomes 300 and -4 becomes 0.
                val packet = FreezePacket(buf.method_10816().coerceIn(0, MAX_TICKS))
                buf.skipBytes(buf.readableBytes())
                packet
            }
    }
}

/*
 * Carries one miner note from server to client as a Fabric packet. write lays out a version number
 * and then the fields in constructor order. read consumes them in that same order, so the two
 * methods must change together.
 */
package renlera.dioriteisntuseless.network

import renlera.dioriteisntuseless.Dioriteisntuseless

import net.fabricmc.fabric.api.networking.v1.FabricPacket
import net.fabricmc.fabric.api.networking.v1.PacketType
import net.minecraft.class_2540
import net.minecraft.class_2561
import net.minecraft.class_2960

/**
 * Note sent to the client to show the miner's current job goal.
 *
 * An empty `body` tells the client to hide the note shown for that miner.
 */
class MinerNotePacket(
    val minerId: Int,
    val header: class_2561,
    val body: class_2561,
    val amount: Int,
    val progress: Int,
    val liveCrystals: Boolean,
    val reward: class_2561,
) : FabricPacket {
    override fun write(buf: class_2540) {
        // read consumes and discards this value.
        buf.method_10804(VERSION)
        buf.method_10804(minerId)
        buf.method_10805(header)
        buf.method_10805(body)
        buf.method_10804(amount)
        buf.method_10804(progress)
        buf.writeBoolean(liveCrystals)
        buf.method_10805(reward)
    }

    override fun getType(): PacketType<MinerNotePacket> = TYPE

    companion object {
        const val VERSION = 2

        val TYPE: PacketType<MinerNotePacket> =
            PacketType.create(Dioriteisntuseless.id("miner_note"), ::read)

        private fun read(buf: class_2540): MinerNotePacket {
            buf.method_10816()
            val packet = MinerNotePacket(
                buf.method_10816(),
                buf.method_10808(),
                buf.method_10808(),
                buf.method_10816().coerceAtLeast(0),
                buf.method_10816().coerceAtLeast(0),
                buf.readBoolean(),
                buf.method_10808(),
            )
            // Any bytes left after reward are discarded, so extra trailing data does not affect
            // the packet that is returned.
            buf.skipBytes(buf.readableBytes())
            return packet
        }
    }
}

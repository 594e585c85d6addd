package renlera.dioriteisntuseless.network

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.abuse.visitor.MinerSpeech
import net.fabricmc.fabric.api.networking.v1.FabricPacket
import net.fabricmc.fabric.api.networking.v1.PacketType
import net.minecraft.class_2540
import net.minecraft.class_2561

/**
 * Server to client: one spoken line of a miner, with its mood.
 *
 * The payload leads with a version varint, which the reader consumes without
 * checking. An out-of-range mood falls back to [MinerSpeech.Mood.CALM], and
 * any trailing bytes are skipped.
 */
class MinerLinePacket(val minerId: Int, val line: class_2561, val mood: MinerSpeech.Mood) : FabricPacket {
  override fun write(buf: class_2540) {
    // Write order must match read: version, minerId, line, mood. The reader discards anything
    // after mood.
    buf.method_10804(VERSION)
    buf.method_10804(minerId)
    buf.method_10805(line)
    // Mood travels as its ordinal, so reordering Mood entries changes which mood a byte decodes
    // to.
    buf.writeByte(mood.ordinal)
  }

  override fun getType(): PacketType<MinerLinePacket> = TYPE

  companion object {
    const val VERSION: Int = 1
    val TYPE: PacketType<MinerLinePacket> = PacketType.create(
      Dioriteisntuseless.id("miner_line"),
      MinerLinePacket::read,
    )

    private fun read(buf: class_2540): MinerLinePacket {
      // Version varint; read and ignored.
      buf.method_10816()
      val minerId = buf.method_10816()
      val line = buf.method_10808()
      // readByte is signed, so a byte above 127 arrives negative. getOrElse maps that, like any
      // index past the last entry, to CALM.
      val mood = MinerSpeech.Mood.entries.getOrElse(buf.readByte().toInt()) { MinerSpeech.Mood.CALM }
      // Skip whatever a newer sender appended.
      buf.skipBytes(buf.readableBytes())
      return MinerLinePacket(minerId, line, mood)
    }
  }
}

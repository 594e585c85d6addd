/*
 * Carries a start-over request with no data: write emits only VERSION, and read consumes the body
 * without inspecting it, so any version value is accepted.
 */
package renlera.dioriteisntuseless.network

import renlera.dioriteisntuseless.Dioriteisntuseless
import net.fabricmc.fabric.api.networking.v1.FabricPacket
import net.fabricmc.fabric.api.networking.v1.PacketType
import net.minecraft.class_2540

/** Client to server: request to start over. The body is only the version varint. */
class StartOverPacket : FabricPacket {
  override fun write(buf: class_2540) {
    buf.method_10804(VERSION)
  }

  override fun getType(): PacketType<StartOverPacket> = TYPE

  companion object {
    const val VERSION: Int = 1
    val TYPE: PacketType<StartOverPacket> = PacketType.create(
      Dioriteisntuseless.id("start_over"),
      StartOverPacket::read,
    )

    private fun read(buf: class_2540): StartOverPacket {
      // Discarding every readable byte also tolerates anything a newer sender appends after the
      // version.
      buf.skipBytes(buf.readableBytes())
      return StartOverPacket()
    }
  }
}

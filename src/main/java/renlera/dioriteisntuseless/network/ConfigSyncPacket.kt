package renlera.dioriteisntuseless.network

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.config.DiuConfig
import net.fabricmc.fabric.api.networking.v1.FabricPacket
import net.fabricmc.fabric.api.networking.v1.PacketType
import net.minecraft.class_2540

/**
 * Server to client: the config values the client must share with the server.
 */
class ConfigSyncPacket(
    val diorite: DiuConfig.Diorite,
    val axeDurability: Int,
    val treesBeforeBreaking: Int,
    val strikesBeforeBreaking: Int,
) : FabricPacket {
    override fun write(buf: class_2540) {
        // Write order must match read: version, the two diorite floats, then the three counts.
        buf.method_10804(VERSION)
        buf.writeFloat(diorite.hardness)
        buf.writeFloat(diorite.explosionResistance)
        buf.method_10804(axeDurability)
        buf.method_10804(treesBeforeBreaking)
        buf.method_10804(strikesBeforeBreaking)
    }

    override fun getType(): PacketType<ConfigSyncPacket> = TYPE

    companion object {
        const val VERSION = 1

        val TYPE: PacketType<ConfigSyncPacket> =
            PacketType.create(Dioriteisntuseless.id("config_sync"), ::read)

        private fun read(buf: class_2540): ConfigSyncPacket {
            // The version is read but not checked.
            buf.method_10816()
            val packet = ConfigSyncPacket(
                DiuConfig.Diorite(buf.readFloat(), buf.readFloat()),
                buf.method_10816(),
                buf.method_10816(),
                buf.method_10816(),
            )
            // Anything a newer sender appended is skipped.
            buf.skipBytes(buf.readableBytes())
            return packet
        }
    }
}

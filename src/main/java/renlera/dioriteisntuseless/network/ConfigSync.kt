package renlera.dioriteisntuseless.network

import renlera.dioriteisntuseless.config.ModConfig
import net.fabricmc.fabric.api.networking.v1.PlayerLookup
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

/**
 * Tells the clients what is tunable now.
 */
object ConfigSync {

    /** Sends the config to each player as they join. */
    fun init() {
        // Only the joining player receives the packet. Everyone else already holds the current
        // config.
        ServerPlayConnectionEvents.JOIN.register { handler, _, _ -> send(handler.field_14140) }
    }

    /** Sends the current config to every player on the server. */
    fun broadcast(server: MinecraftServer) {
        // One packet is built and the same config snapshot goes to every player.
        val packet = packet()
        PlayerLookup.all(server).forEach { ServerPlayNetworking.send(it, packet) }
    }

    private fun send(player: class_3222) = ServerPlayNetworking.send(player, packet())

    /**
     * Axe durability comes from the value captured at startup, not from the live config. A reload
     * therefore never changes what clients receive for it.
     */
    private fun packet() = with(ModConfig.current) {
        ConfigSyncPacket(
            diorite,
            ModConfig.axeDurabilityAtStartup,
            treeFelling.treesBeforeBreaking,
            pickaxe.strikesBeforeBreaking,
        )
    }
}

package renlera.dioriteisntuseless.client

import renlera.dioriteisntuseless.client.abuse.ClientAbuseState
import renlera.dioriteisntuseless.client.entity.MinerBubbles
import renlera.dioriteisntuseless.client.entity.MinerFavorNote
import renlera.dioriteisntuseless.client.entity.VisitorRenderer
import renlera.dioriteisntuseless.config.DiuConfig
import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.mixin.client.ItemAccessor
import renlera.dioriteisntuseless.network.ConfigSyncPacket
import renlera.dioriteisntuseless.registry.ModItems
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking

/**
 * The client entrypoint: renderers, the Miner's speech and note, the abuse state, and the
 * server's config.
 */
@Environment(EnvType.CLIENT)
class DioriteisntuselessClient : ClientModInitializer {

    override fun onInitializeClient() {
        VisitorRenderer.init()
        MinerBubbles.init()
        MinerFavorNote.init()
        ClientAbuseState.init()
        ClientPlayNetworking.registerGlobalReceiver(ConfigSyncPacket.TYPE) { packet, _, _ -> apply(packet) }
        // Leaving a server reads the player's own file again, in place of the server's values.
        ClientPlayConnectionEvents.DISCONNECT.register { _, _ -> ModConfig.load() }
    }

    /**
     * The server's values replace the synced sections in memory until the client leaves; nothing
     * here writes the file.
     * Both tools share the axe durability, as DioritineTier does.
     */
    private fun apply(packet: ConfigSyncPacket) {
        ModConfig.current = ModConfig.current.copy(
            diorite = packet.diorite,
            treeFelling = DiuConfig.TreeFelling(packet.treesBeforeBreaking),
            pickaxe = DiuConfig.Pickaxe(packet.strikesBeforeBreaking),
        )
        (ModItems.DIORITINE_AXE as ItemAccessor).`dioriteisntuseless$setMaxDamage`(packet.axeDurability)
        (ModItems.DIORITINE_PICKAXE as ItemAccessor).`dioriteisntuseless$setMaxDamage`(packet.axeDurability)
    }
}

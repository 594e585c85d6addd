/*
 * Covers ModConfig on disk and ConfigSync across the network. Loading writes the defaults to disk,
 * and a partial file keeps defaults for missing keys. An unreadable file gives defaults in memory
 * and is left untouched, and a save then load round-trips. Starting a host and
 * ConfigSync.broadcast restore tool max damage to ModConfig.axeDurabilityAtStartup. A
 * ConfigSyncPacket applies diorite values, tool durability, and tree and strike counts on the
 * client, and leaving the server re-reads the player's own file. @AfterEach saves the config
 * captured at construction, so each test's writes do not reach the next.
 */
package renlera.dioriteisntuseless.config

import com.google.gson.JsonParser
import renlera.dioriteisntuseless.StartTestSupport
import renlera.dioriteisntuseless.client.ClientTestSupport
import renlera.dioriteisntuseless.mixin.client.ItemAccessor
import renlera.dioriteisntuseless.network.ConfigSync
import renlera.dioriteisntuseless.network.ConfigSyncPacket
import renlera.dioriteisntuseless.registry.ModItems
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_2246
import net.minecraft.class_2338
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Files

class ModConfigTest {
    /**
     * A getter, so the config folder is resolved on each access.
     */
    private val file get() = FabricLoader.getInstance().configDir.resolve("dioriteisntuseless.json")
    private val saved = ModConfig.current

    @AfterEach
    fun restore() { ModConfig.save(saved) }

    /**
     * Writes max damage through the ItemAccessor mixin; setting it to 1 lets the test see startup
     * and broadcast put the real value back.
     */
    private fun maxDamage(value: Int) = (ModItems.DIORITINE_AXE as ItemAccessor).`dioriteisntuseless$setMaxDamage`(value)

    /** Defaults written, missing keys kept, a broken file left alone; joining players and a broadcast get the config. */
    @Test
    fun configIsReadSavedAndSentToPlayers() {
        StartTestSupport.loadMods()
        val written = JsonParser.parseString(Files.readString(file)).asJsonObject
        // The written defaults include trees_before_breaking at 20.
        assertEquals(20, written["tree_felling"].asJsonObject["trees_before_breaking"].asInt)
        Files.writeString(file, """{"diorite":{"hardness":4.5},"pickaxe":{"strikes_before_breaking":3}}""")
        ModConfig.load()
        // Only the two given keys differ from a default DiuConfig.
        assertEquals(DiuConfig(diorite = DiuConfig.Diorite(hardness = 4.5f), pickaxe = DiuConfig.Pickaxe(3)), ModConfig.current)
        Files.writeString(file, "{broken")
        ModConfig.load()
        // Broken JSON falls back to defaults in memory, and the next line shows the file itself is
        // not rewritten.
        assertEquals(DiuConfig(), ModConfig.current)
        assertEquals("{broken", Files.readString(file))
        val changed = DiuConfig(treeFelling = DiuConfig.TreeFelling(5))
        ModConfig.save(changed)
        ModConfig.load()
        assertEquals(changed, ModConfig.current)

        maxDamage(1)
        val host = StartTestSupport.start()
        try {
            // Starting the host undid the max damage of 1 set before it.
            assertEquals(ModConfig.axeDurabilityAtStartup, ModItems.DIORITINE_AXE.method_7841())
            maxDamage(1)
            ConfigSync.broadcast(host.server)
            // A broadcast undoes it again.
            assertEquals(ModConfig.axeDurabilityAtStartup, ModItems.DIORITINE_AXE.method_7841())
        } finally {
            host.stop()
        }
    }

    /** A client applies the server's diorite values, tools' max damage, tree and strike counts. */
    @Test
    fun syncedConfigAppliesOnTheClient() {
        val host = StartTestSupport.start()
        try {
            ServerPlayNetworking.send(host.player, ConfigSyncPacket(DiuConfig.Diorite(5f, 11f), 321, 7, 9))
            // The packet's 321 becomes max damage for both tools, 7 the tree count and 9 the
            // strike count; everything else equals the saved config.
            assertEquals(saved.copy(diorite = DiuConfig.Diorite(5f, 11f), treeFelling = DiuConfig.TreeFelling(7), pickaxe = DiuConfig.Pickaxe(9)), ModConfig.current)
            assertEquals(321, ModItems.DIORITINE_AXE.method_7841())
            assertEquals(321, ModItems.DIORITINE_PICKAXE.method_7841())
            val level = host.server.method_30002()
            // The synced hardness of 5 is what a diorite block now reports.
            assertEquals(5f, class_2246.field_10508.method_9564().method_26214(level, class_2338(0, 0, 0)))
            ConfigSync.broadcast(host.server)
            // After a broadcast, pickaxe max damage is back at axeDurabilityAtStartup, replacing
            // the synced 321.
            assertEquals(ModConfig.axeDurabilityAtStartup, ModItems.DIORITINE_PICKAXE.method_7841())
        } finally {
            host.stop()
        }
    }

    /** Leaving a server reads the player's own file again: diorite follows it and a later save keeps it. */
    @Test
    fun leavingAServerPutsThePlayersOwnConfigBack() {
        ModConfig.save(DiuConfig(diorite = DiuConfig.Diorite(4.25f, 13.5f)))
        val host = ClientTestSupport.start()
        ServerPlayNetworking.send(host.player, ConfigSyncPacket(DiuConfig.Diorite(8f, 1f), 250, 20, 64))
        host.stop()
        // After stop, hardness is 4.25 from the player's file, not the server's 8.
        assertEquals(4.25f, class_2246.field_10508.method_9564().method_26214(host.server.method_30002(), class_2338(0, 0, 0)))
        // Saved as confirming the warning screen saves it.
        ModConfig.save(ModConfig.current)
        val diorite = JsonParser.parseString(Files.readString(file)).asJsonObject["diorite"].asJsonObject
        // Explosion resistance is saved as 13.5 from the player's file, not the server's 1.
        assertEquals(13.5f, diorite["explosion_resistance"].asFloat)
    }
}

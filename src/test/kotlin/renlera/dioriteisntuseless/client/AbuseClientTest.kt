/*
 * Drives the client against a started host. wearOut raises the abuse level one broken Dioritine
 * pickaxe at a time, and five lead to the ending. After the ending, a request to show no screen
 * opens credits (class_445) once, and closing them starts over. The game's own credits are left in
 * place. Music stops at level 4 and returns after StartOverPacket. Mod item names are shuffled
 * within each word from level 3, the same way every time. A FreezePacket holds the player's
 * position for its tick count, time under a screen does not use it up, and a count of 0 releases
 * at once.
 */
package renlera.dioriteisntuseless.client

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2561
import net.minecraft.class_437
import net.minecraft.class_445
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseData
import renlera.dioriteisntuseless.client.ClientTestSupport.client
import renlera.dioriteisntuseless.client.ClientTestSupport.wearOut
import renlera.dioriteisntuseless.network.FreezePacket
import renlera.dioriteisntuseless.network.StartOverPacket
import renlera.dioriteisntuseless.registry.ModItems

/** The client's side of the abuse state: credits, music, names and the freeze. */
class AbuseClientTest {
    private val host = ClientTestSupport.start()

    @AfterEach
    fun stop() = host.stop()

    @Test
    fun afterTheEndingTheNextScreenIsTheCreditsAndFinishingThemStartsOver() {
        wearOut(host.player, 5)
        // 250 ticks let the ending run through and set creditsAnnounced.
        host.tick(250)
        assertTrue(AbuseData.get(host.server)[host.player.method_5667()].creditsAnnounced)
        client.method_1507(null)
        val credits = assertInstanceOf(class_445::class.java, client.field_1755)
        assertFalse(credits.poem)
        // Closing the credits starts over: level 0 and both ending flags cleared.
        credits.method_25419()
        assertNull(client.field_1755)
        val state = AbuseData.get(host.server)[host.player.method_5667()]
        assertEquals(0, state.level)
        assertFalse(state.finaleDone || state.creditsAnnounced)
        // Rolled once: the next screen is left alone.
        client.method_1507(null)
        assertNull(client.field_1755)
    }

    @Test
    fun musicStopsAtLevel4AndPlaysAgainAfterStartingOver() {
        wearOut(host.player, 3)
        host.tick(1)
        assertTrue(client.musicManager.isPlaying)
        wearOut(host.player, 1)
        host.tick(1)
        assertFalse(client.musicManager.isPlaying)
        ClientPlayNetworking.send(StartOverPacket())
        host.tick(1)
        assertTrue(client.musicManager.isPlaying)
    }

    @Test
    fun theModSItemNamesAreScrambledFromLevel3OnTheSameEachTime() {
        val crystal = class_1799(ModItems.DIORITE_CRYSTAL)
        wearOut(host.player, 2)
        // At level 2 the name is still plain.
        assertEquals("Diorite Crystal", crystal.method_7964().string)
        wearOut(host.player, 1)
        val name = crystal.method_7964().string
        assertNotEquals("Diorite Crystal", name)
        assertEquals(name, class_1799(ModItems.DIORITE_CRYSTAL).method_7964().string)
        // Same letters and same space: "Diorite Crystal" has its space at index 7. The uppercase
        // check at index 8 means the second word still starts there, so letters move only within
        // their word.
        assertEquals("Diorite Crystal".lowercase().toList().sorted(), name.lowercase().toList().sorted())
        assertTrue(name[0].isUpperCase() && name[8].isUpperCase())
        // An item outside the mod comes back unshuffled.
        assertEquals("item.minecraft.iron_ingot", class_1799(class_1802.field_8620).method_7964().string)
        // Every word of every name of the mod's items turns, even where a shuffle lands back on it.
        val names = mapOf(
            ModItems.DIORITINE_INGOT to "Dioritine Ingot", ModItems.DIORITINE_AXE to "Dioritine Axe",
            ModItems.DIORITINE_PICKAXE to "Dioritine Pickaxe", ModItems.MINER_JOB_PAPER to "Job Paper",
        )
        // Each word must differ from the plain word at the same position.
        for ((item, plain) in names) {
            val words = class_1799(item).method_7964().string.split(' ')
            assertTrue(words.zip(plain.split(' ')).all { (word, was) -> word != was }, words.toString())
        }
    }

    @Test
    fun aLaterEndingRollsTheCreditsAgainAndTheGameSOwnCreditsKeepTheirPlace() {
        // Two rounds show the credits roll again after a second ending.
        repeat(2) {
            wearOut(host.player, 5)
            host.tick(250)
            // A class_445 built with true is shown as given; only the null request is replaced.
            val own = class_445(true) {}
            client.method_1507(own)
            assertEquals(own, client.field_1755)
            client.method_1507(null)
            assertInstanceOf(class_445::class.java, client.field_1755).method_25419()
            assertEquals(0, AbuseData.get(host.server)[host.player.method_5667()].level)
        }
    }

    @Test
    fun aFreezePacketHoldsThePlayerForItsTicksWhateverKeysAreHeld() {
        val player = client.field_1724
        // The keyboard: the player's own input, with forward held down all along.
        val keys = player.field_3913
        // Forward input set to 1f is held through the whole freeze.
        keys.field_3905 = 1f
        val start = player.method_23317() to player.method_23321()
        ServerPlayNetworking.send(host.player, FreezePacket(40))
        host.tick(40)
        // After exactly 40 ticks the position has not changed.
        assertEquals(start, player.method_23317() to player.method_23321())
        host.tick(1)
        // Tick 41 is the first free one, and one tick of forward input moves 0.1 along the third
        // coordinate.
        assertEquals(start.second + 0.1, player.method_23321(), 1e-9)
    }

    @Test
    fun theFreezeWaitsOutAPauseAndAFreezePacketOf0ReleasesAtOnce() {
        val player = client.field_1724
        val keys = player.field_3913
        ServerPlayNetworking.send(host.player, FreezePacket(5))
        // Opens a screen during the 5-tick freeze; the 10 ticks under it do not count against the
        // freeze.
        client.method_1507(object : class_437(class_2561.method_43470("Paused")) {})
        host.tick(10)
        client.method_1507(null)
        val z = player.method_23321()
        keys.field_3905 = 1f
        host.tick(2)
        // Two ticks with forward held after the screen closes still do not move him, so the freeze
        // was waiting.
        assertEquals(z, player.method_23321())
        ServerPlayNetworking.send(host.player, FreezePacket(0))
        host.tick(2)
        // FreezePacket(0) releases at once: two ticks at 0.1 each give 0.2.
        assertEquals(z + 0.2, player.method_23321(), 1e-9)
    }
}

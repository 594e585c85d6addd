/*
 * Drives the level-five ending on a started host and checks it through Finale.isRunning, the
 * Owner-in-front visitor, static sound packets, chat messages and the client credits flag. Each
 * test gets a fresh host in start, which stop shuts down, so counters and visitors do not carry
 * over between tests. held() tests the client by pressing forward for one tick and checking
 * whether the local player's z changed. Because it spends a tick, every held() call moves the
 * later tick counts by one.
 */
package renlera.dioriteisntuseless.ending

import host.Host
import renlera.dioriteisntuseless.StartTestSupport
import net.minecraft.class_1282
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_310
import net.minecraft.class_744
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNotSame
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseData
import renlera.dioriteisntuseless.abuse.Finale
import renlera.dioriteisntuseless.abuse.visitor.Visitors
import renlera.dioriteisntuseless.abuse.world.Visibility
import renlera.dioriteisntuseless.client.abuse.ClientAbuseState
import renlera.dioriteisntuseless.config.DiuConfig
import renlera.dioriteisntuseless.config.ModConfig

class FinaleTest {
    private lateinit var host: Host
    private val player get() = host.player
    private val uuid get() = player.method_5667()
    /**
     * Read again on each access, so it always shows the player's current AbuseData entry on this
     * server.
     */
    private val state get() = AbuseData.get(host.server)[uuid]
    /**
     * Null when this player has no Owner-in-front visitor; the first test compares identities to
     * see the visitor replaced.
     */
    private fun owner() = Visitors.current(uuid, Visitors.Kind.OWNER_IN_FRONT)

    /** The keyboard: the local player's own input. */
    private lateinit var keys: class_744

    @BeforeEach
    fun start() {
        host = StartTestSupport.start()
        // Taken from the client's local player, so held() works through client input rather than
        // the server player.
        keys = class_310.method_1551().field_1724.field_3913
    }

    @AfterEach
    fun stop() { host.stop() }

    /** Whether the client holds the player still: with forward held on the keyboard, a tick leaves them where they stand. */
    private fun held(): Boolean {
        val local = class_310.method_1551().field_1724
        val z = local.method_23321()
        // Forward stays set for exactly one tick and is cleared before the check, so later ticks
        // do not keep walking; an unchanged z means the client kept the player in place.
        keys.field_3905 = 1f
        host.tick(1)
        keys.field_3905 = 0f
        return local.method_23321() == z
    }

    /** Job 22: at level 5 the ending freezes, says USELESS, shows the Owner in front, marks the credits and releases. */
    @Test
    fun levelFiveEndingRunsToTheCreditsAndReleases() {
        // Five worn-out axes reach the ending level, and the extra tick lets the server start it.
        repeat(5) { wearOutAxe(host) }
        host.tick(1)
        val statue = owner()
        assertTrue(Finale.isRunning(uuid))
        assertEquals(0.5f, staticSounds(host).last().pitch)
        assertTrue(held())
        // This call returns false while the ending runs; the same call returns true after the
        // release near the end of this test.
        assertFalse(player.method_5643(class_1282(), 1f))
        // held() spent one tick, so after these 88 the count is 90 and the first visitor is still
        // there; one more tick, 91, replaces it with a new one that the player sees.
        host.tick(88)
        assertSame(statue, owner())
        host.tick(1)
        assertNotSame(statue, owner())
        assertTrue(Visibility.sees(player, owner()!!.method_5829()))
        assertEquals(8, player.messages.count { it.string == "USELESS" })
        // Counting held()'s tick, the client flag is still false at 190 ticks and is set at 191,
        // together with both server flags; 20 ticks later the ending has released.
        host.tick(99)
        assertFalse(ClientAbuseState.creditsAnnounced)
        host.tick(1)
        assertTrue(state.finaleDone && state.creditsAnnounced && ClientAbuseState.creditsAnnounced)
        host.tick(20)
        assertFalse(Finale.isRunning(uuid))
        assertNull(owner())
        assertFalse(held())
        assertTrue(player.method_5643(class_1282(), 1f))
        // A long wait afterwards shows the ending does not start again for the same player.
        host.tick(300)
        assertFalse(Finale.isRunning(uuid))
    }

    @Test
    fun endingWaitsForACalmMomentThenForASpotButAtMostTwoMinutes() {
        // Setting the counter directly skips wearing out axes; with this player field at 2, the
        // ending does not start within five ticks, and setting it back to 0 lets it pass.
        state.owner.axesWornOut = 5
        player.field_6017 = 2f
        host.tick(5)
        assertFalse(Finale.isRunning(uuid))
        player.field_6017 = 0f
        // Fills every column within two blocks of the origin, three high, except the player's own,
        // so no spot is found; the ending still starts on the 2401st tick, past the 2400-tick
        // (two-minute) limit.
        for (x in -2..2) for (z in -2..2) for (y in 64..66)
            if (x != 0 || z != 0) host.server.method_30002().method_8652(class_2338(x, y, z), class_2246.field_10340.method_9564(), 3)
        host.tick(2400)
        assertFalse(Finale.isRunning(uuid))
        host.tick(1)
        assertTrue(Finale.isRunning(uuid))
    }

    @Test
    fun endingClosesAndReleasesWhenAbuseModeGoesOff() {
        state.owner.axesWornOut = 5
        host.tick(91)
        assertNotNull(owner())
        // Abuse mode is turned off in a copied config; finally puts the old one back because
        // ModConfig.current is shared by every test in the run.
        val config = ModConfig.current
        ModConfig.current = config.copy(abuseMode = DiuConfig.AbuseMode(enabled = false))
        try {
            host.tick(1)
            assertFalse(Finale.isRunning(uuid))
            // Switching off mid-ending releases the player and leaves finaleDone false.
            assertFalse(held())
            assertFalse(state.finaleDone)
        } finally { ModConfig.current = config }
    }
}

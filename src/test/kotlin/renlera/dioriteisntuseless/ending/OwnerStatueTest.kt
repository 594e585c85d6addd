/*
 * Checks the Owner statue that appears at three worn-out axes: when it spawns, its static, how
 * looking at it removes it, how it retries when nobody sees it, and the Visibility checks behind
 * these. Tests either wear out real axes through wearOutAxe or set the state.owner counters
 * directly, then tick the server. statue() asks Visitors for the current OWNER visitor, so it
 * returns null when none is present.
 */
package renlera.dioriteisntuseless.ending

import host.Host
import renlera.dioriteisntuseless.StartTestSupport
import net.minecraft.class_1802
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_238
import net.minecraft.class_2770
import net.minecraft.class_3468
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseData
import renlera.dioriteisntuseless.abuse.visitor.Visitors
import renlera.dioriteisntuseless.abuse.world.Visibility
import renlera.dioriteisntuseless.client.abuse.ClientAbuseState
import renlera.dioriteisntuseless.config.DiuConfig
import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.registry.ModItems

class OwnerStatueTest {
    private lateinit var host: Host
    private val player get() = host.player
    private val state get() = AbuseData.get(host.server)[player.method_5667()]
    private fun statue() = Visitors.current(player.method_5667(), Visitors.Kind.OWNER)

    @BeforeEach
    fun start() { host = StartTestSupport.start() }

    @AfterEach
    fun stop() { host.stop() }

    /** Job 20: the third worn-out axe brings a hidden statue with static; once seen it crumbles for good. */
    @Test
    fun thirdWornOutAxeBringsTheStatueThatCrumblesWhenSeen() {
        // Two axes are not enough; the third raises both the server counter and the client level
        // to 3.
        repeat(2) { wearOutAxe(host) }
        assertNull(statue())
        wearOutAxe(host)
        assertEquals(3, state.owner.axesWornOut)
        assertEquals(3, ClientAbuseState.level)
        val statue = statue()!!
        // It spawns out of sight, judged by the looser mightSee check.
        assertFalse(Visibility.mightSee(player, statue.method_5829()))
        host.tick(25)
        // One static packet has been sent 25 ticks after it spawned.
        assertEquals(1, staticSounds(host).size)
        val dx = statue.method_23317() - player.method_23317()
        // The yaw is atan2(-dx, dz) in degrees, so the player faces the statue; a statue straight
        // ahead along +z (dx = 0, dz > 0) gives 0, the same yaw the visibility test uses for a box
        // in front.
        player.method_36456(Math.toDegrees(Math.atan2(-dx, statue.method_23321() - player.method_23321())).toFloat())
        // After 59 ticks in view it still stands and a class_2770 packet has been sent; on the
        // 60th tick it is removed.
        host.tick(59)
        assertFalse(statue.method_31481())
        assertTrue(player.field_13987.sent.any { it is class_2770 })
        host.tick(1)
        assertTrue(statue.method_31481())
        assertTrue(state.owner.statueShown)
        // statueShown stays set and no statue comes back within 3000 ticks, so it crumbles for
        // good.
        host.tick(3000)
        assertNull(statue())
    }

    @Test
    fun unseenStatuePlaysStaticThriceGivesUpAndComesBackLater() {
        state.owner.axesWornOut = 3
        host.tick(1)
        val first = statue()!!
        // If nobody sees it, it is still there 380 ticks after the counter is set and is gone on
        // tick 381, by which time three static sounds have played.
        host.tick(379)
        assertFalse(first.method_31481())
        host.tick(1)
        assertEquals(3, staticSounds(host).size)
        assertTrue(first.method_31481())
        var waited = 0
        // The 3000-tick cap makes a statue that never returns fail the range check instead of
        // hanging the test; the next statue must arrive between 600 and 2400 ticks later.
        while (statue() == null && waited < 3000) { host.tick(1); waited++ }
        assertTrue(waited in 600..2400)
    }

    @Test
    fun idleMinerNearbyPointsTheStatueOutBeforeItComes() {
        // testBring puts a Miner visitor near the player; while it is there, the statue is held
        // back through tick 80 and arrives on tick 81.
        assertTrue(Visitors.testBring(player, Visitors.Kind.MINER))
        state.owner.axesWornOut = 3
        host.tick(80)
        assertNull(statue())
        host.tick(1)
        assertNotNull(statue())
    }

    @Test
    fun onlyWornOutDioritineToolsCountWhileAbuseModeIsOnAndNotAtTheLastLevel() {
        val config = ModConfig.current
        // With abuse mode off, wearing out three axes leaves the counter at 0; finally restores
        // the shared config.
        ModConfig.current = config.copy(abuseMode = DiuConfig.AbuseMode(enabled = false))
        try { repeat(3) { wearOutAxe(host) } } finally { ModConfig.current = config }
        assertEquals(0, state.owner.axesWornOut)
        // The same kind of stat is raised for an ordinary item and for the Dioritine pickaxe; only
        // the pickaxe raises pickaxesWornOut, and neither changes the axe count.
        player.method_7259(class_3468.field_15383.method_14956(class_1802.field_8387))
        player.method_7259(class_3468.field_15383.method_14956(ModItems.DIORITINE_PICKAXE))
        assertEquals(0, state.owner.axesWornOut)
        assertEquals(1, state.owner.pickaxesWornOut)
        host.tick(1)
        assertNull(statue())
        // Counts of three axes and two pickaxes bring no statue within a tick, even though the axe
        // count alone matches the first test's trigger.
        state.owner.axesWornOut = 3
        state.owner.pickaxesWornOut = 2
        host.tick(1)
        assertNull(statue())
    }

    @Test
    fun visibilityNeedsTheViewConeAndAClearLine() {
        // A box 0.6 wide and 1.8 high, centred on x 0.5 and z 5.5, about five blocks ahead along
        // +z.
        val box = class_238(0.2, 64.0, 5.2, 0.8, 65.8, 5.8)
        player.method_36456(0f)
        assertTrue(Visibility.sees(player, box))
        // At yaw 50 the box fails sees but passes mightSee's wider check; at 180 it is behind the
        // player and fails both.
        player.method_36456(50f)
        assertFalse(Visibility.sees(player, box))
        assertTrue(Visibility.mightSee(player, box))
        player.method_36456(180f)
        assertFalse(Visibility.mightSee(player, box))
        player.method_36456(0f)
        // A wall at z 3, from x -1 to 2 and y 64 to 66, blocks the line, so mightSee fails even
        // while facing the box.
        for (x in -1..2) for (y in 64..66)
            host.server.method_30002().method_8652(class_2338(x, y, 3), class_2246.field_10340.method_9564(), 3)
        assertFalse(Visibility.mightSee(player, box))
    }
}

/*
 * Covers how the Miner arrives. Taking diorite crystals from a furnace summons him on the next
 * tick and marks him met. Waking in a bed on a later morning schedules a visit 600 play ticks
 * ahead, and the check on the next tick brings him. The second test runs each blocking condition
 * through the local wake helper, named in its assertion message. It then shows a pending visit
 * dropped, without a spawn, when its deadline passes while the player is not calm.
 */
package renlera.dioriteisntuseless.abuse

import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2246
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.miner
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.state
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.takeFromFurnace
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.withHost
import renlera.dioriteisntuseless.registry.ModItems

class MinerVisitsTest {
    @Test
    fun aCrystalFromTheFurnaceBringsTheMinerAndAMorningBringsHimBack() = withHost {
        // takeFromFurnace returns the stack taken, so all three crystals come out.
        assertEquals(3, takeFromFurnace(class_1799(ModItems.DIORITE_CRYSTAL, 3)).method_7947())
        tick(1)
        assertNotNull(miner())
        assertTrue(state.miner.met)
        miner()!!.method_31472()
        // 24000 ticks per day, so this is day three plus 500 ticks, the same 500 that counts as
        // early enough below.
        server.method_30002().method_29199(24000L * 3 + 500)
        player.method_18403(player.method_24515())
        player.method_18400()
        // The deadline is the current playTicks plus 600.
        assertEquals(state.playTicks + 600, state.miner.visitPendingUntil)
        tick(1)
        assertNotNull(miner())
    }

    @Test
    fun visitsComeOnlyWhenTheirRulesAllow() = withHost {
        takeFromFurnace(class_1799(class_1802.field_8620, 3))
        // Iron ingots from the furnace schedule nothing.
        assertEquals(-1L, state.miner.visitPendingUntil)
        fun wake(time: Long): Long {
            server.method_30002().method_29199(time)
            player.method_18403(player.method_24515())
            player.method_18400()
            // Returns whatever deadline the wake set, then resets it to -1 so each check starts
            // from no visit.
            return state.miner.visitPendingUntil.also { state.miner.visitPendingUntil = -1L }
        }
        assertEquals(-1L, wake(500), "not met yet")
        state.miner.met = true
        assertEquals(-1L, wake(2000), "too late in the day")
        state.miner.questType = "strikes"; state.miner.questAmount = 5
        // A strikes job of 5 with strikes still below it blocks the visit.
        assertEquals(-1L, wake(500), "job not done")
        state.strikes = 5
        assertNotEquals(-1L, wake(500))
        // Sets a block three above the player's position with flag 3; this is the "no sky over the
        // bed" case.
        server.method_30002().method_8652(player.method_24515().method_10086(3), class_2246.field_10340.method_9564(), 3)
        assertEquals(-1L, wake(500), "no sky over the bed")

        // The deadline is two ticks away. Moving the player to 70.0 makes him not calm, so three
        // ticks pass the deadline and the visit is cleared instead of spawning.
        state.miner.visitPendingUntil = state.playTicks + 2
        player.method_5814(player.method_23317(), 70.0, player.method_23321())
        tick(3)
        assertEquals(-1L, state.miner.visitPendingUntil, "deadline passed while not calm")
        assertNull(miner())
    }
}

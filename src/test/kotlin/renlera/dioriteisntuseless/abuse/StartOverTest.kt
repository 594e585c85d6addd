/*
 * Tests StartOverPacket sent from the client. It clears the player's abuse progress on the server
 * and in ClientAbuseState, keeps playTicks, removes a visitor and lets a furnace crystal count
 * again. While a Finale is running and finaleDone is still false, the request is ignored. Once
 * finaleDone is set, the request ends the Finale and resets as usual.
 */
package renlera.dioriteisntuseless.abuse

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.bringMiner
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.state
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.takeFromFurnace
import renlera.dioriteisntuseless.registry.ModItems
import net.minecraft.class_1799
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.withHost
import renlera.dioriteisntuseless.client.abuse.ClientAbuseState
import renlera.dioriteisntuseless.network.StartOverPacket

class StartOverTest {
    @Test
    fun startingOverResetsThePlayersState() = withHost {
        val visitor = bringMiner()
        state.run {
            owner.axesWornOut = 3; owner.statueShown = true; treesFelled = 9; strikes = 4
            finaleDone = true; creditsAnnounced = true; miner.questType = "strikes"
        }
        // Pushes the server state to the client first, so ClientAbuseState.finaleDone is true and
        // its later reset is observable.
        AbuseStateSync.sync(player)
        assertTrue(ClientAbuseState.finaleDone)
        val played = state.playTicks
        ClientPlayNetworking.send(StartOverPacket())
        assertEquals(listOf(0, false, 0L, 0L, false, false, false, ""), state.run {
            listOf(level, owner.statueShown, treesFelled, strikes, finaleDone, creditsAnnounced, miner.met, miner.questType)
        })
        assertEquals(played, state.playTicks)
        assertTrue(visitor.method_31481())
        assertEquals(listOf(0, false, false), ClientAbuseState.run { listOf(level, finaleDone, creditsAnnounced) })
        // After the reset a single crystal can again be taken from the furnace.
        assertEquals(1, takeFromFurnace(class_1799(ModItems.DIORITE_CRYSTAL)).method_7947())
    }

    @Test
    fun startOverWaitsForARunningEnding() = withHost {
        state.owner.axesWornOut = 5
        // axesWornOut at 5 and one tick start the Finale for this player.
        tick(1)
        assertTrue(Finale.isRunning(player.method_5667()))
        ClientPlayNetworking.send(StartOverPacket())
        // level stays 5, so the packet was ignored while the Finale ran unfinished.
        assertEquals(5, state.level)
    }

    @Test
    fun startOverAskedOnceTheEndingIsDoneClosesItAndStartsOver() = withHost {
        state.owner.axesWornOut = 5
        // 196 ticks are enough for finaleDone to be set while Finale.isRunning is still true.
        tick(196)
        assertTrue(Finale.isRunning(player.method_5667()) && state.finaleDone)
        ClientPlayNetworking.send(StartOverPacket())
        assertFalse(Finale.isRunning(player.method_5667()))
        assertEquals(listOf(0, false), listOf(state.level, state.finaleDone))
    }
}

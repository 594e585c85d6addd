/*
 * Tests how abuse state persists and fails. It checks that saved state is read back after a
 * restart and reaches the client, that a corrupt save turns abuse mode off while the server keeps
 * running, and that MinerState loading mends inconsistent fields.
 */
package renlera.dioriteisntuseless.abuse

import java.nio.file.Files
import net.minecraft.class_2487
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.bringMiner
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.state
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.withHost
import renlera.dioriteisntuseless.abuse.visitor.MinerNotes
import renlera.dioriteisntuseless.abuse.visitor.MinerState
import renlera.dioriteisntuseless.abuse.visitor.Visitors
import renlera.dioriteisntuseless.client.abuse.ClientAbuseState

class AbuseStateTest {
    @Test
    fun stateSurvivesRestartAndReachesTheClient() {
        val world = Files.createTempDirectory("diu-world")
        withHost(world) {
            bringMiner()
            // Two worn-out axes are expected to leave the level at 2 after the reload.
            state.owner.axesWornOut = 2
            tick(10)
        }
        withHost(world) {
            assertTrue(state.miner.met)
            assertEquals(2, state.level)
            // Ten ticks in the first run plus the one from bringMiner give 11, and one more tick
            // gives 12, so play time resumes from the saved count.
            assertEquals(11L, state.playTicks)
            // A client-side level of 2 shows that the state reached the client when the player
            // joined.
            assertEquals(2, ClientAbuseState.level)
            tick(1)
            assertEquals(12L, state.playTicks)
        }
    }

    @Test
    fun aFailingStepTurnsAbuseModeOffNotTheServer() {
        val world = Files.createTempDirectory("diu-world")
        Files.createDirectories(world.resolve("data"))
        // A file that is not valid saved data makes the load fail, which is expected to switch
        // abuse mode off.
        Files.writeString(world.resolve("data/dioriteisntuseless_abuse.dat"), "not a saved state")
        withHost(world) {
            assertFalse(AbuseMode.active)
            tick(5)
            // The server keeps ticking: its tick counter reads 5 after five ticks.
            assertEquals(5, server.method_3780())
            // While abuse mode is off, no Miner visit can be brought.
            assertFalse(Visitors.testBring(player, Visitors.Kind.MINER))
        }
        // A fresh world without the bad file turns abuse mode back on.
        withHost { assertTrue(AbuseMode.active) }
        // A StackOverflowError passes through guard instead of being swallowed, and abuse mode
        // stays on afterwards.
        assertThrows(StackOverflowError::class.java) { AbuseMode.guard("fatal") { throw StackOverflowError() } }
        assertTrue(AbuseMode.active)
    }

    @Test
    fun minerStateLoadMendsOddSaves() {
        val saved = MinerState().apply {
            questType = "strikes"; questAmount = 10; notesGiven = MinerNotes.Note.MINE.bit; rememberMine(1, -20, 3)
        }.save()
        val back = MinerState().apply { load(saved) }
        // The round trip keeps the quest, the mine's floor at Y -20 and a notes value of 16.
        assertEquals(listOf("strikes", 10, -20, 16), back.run { listOf(questType, questAmount, mineY, notesGiven) })

        // This save has a quest type the test expects to be dropped, a NextVisitAt and a MINE note
        // with no remembered mine. Loading should leave no pending visit, an empty quest and only
        // the WARNING note.
        val odd = class_2487()
        odd.method_10544("NextVisitAt", 5L)
        odd.method_10582("QuestType", "dig_holes")
        odd.method_10569("QuestAmount", 3)
        odd.method_10569("NotesGiven", MinerNotes.Note.MINE.bit or MinerNotes.Note.WARNING.bit)
        val mended = MinerState().apply { load(odd) }
        assertEquals(MinerState.NO_DEADLINE, mended.visitPendingUntil)
        assertEquals(listOf("", 0), listOf(mended.questType, mended.questAmount))
        assertEquals(MinerNotes.Note.WARNING.bit, mended.notesGiven)
    }
}

/*
 * Tests the Miner's job paper: its tooltip and the text the player gets on using it. The cases are
 * a job in progress, a finished job, a gone Miner, a job that no longer matches, a noted mine
 * location and a blank sheet.
 */
package renlera.dioriteisntuseless.abuse

import net.minecraft.class_1268
import net.minecraft.class_1304
import net.minecraft.class_1799
import net.minecraft.class_1836
import net.minecraft.class_2561
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.state
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.withHost
import renlera.dioriteisntuseless.item.MinerJobPaperItem
import renlera.dioriteisntuseless.registry.ModItems

class JobPaperTest {
    /**
     * Collects the tooltip lines as plain strings, with no level passed.
     */
    private fun tooltip(stack: class_1799) =
        ArrayList<class_2561>().also { stack.method_7909().method_7851(stack, null, it, class_1836.field_41070) }.map { it.string }

    /**
     * Puts the paper in the main hand and uses it, returning only the messages sent by this use.
     */
    private fun host.Host.read(stack: class_1799): List<String> {
        player.messages.clear()
        player.method_5673(class_1304.field_6173, stack)
        stack.method_7909().method_7836(player.method_37908(), player, class_1268.field_5808)
        return player.messages.map { it.string }
    }

    @Test
    fun thePaperShowsItsJob() = withHost {
        state.miner.run { questType = "strikes"; questAmount = 10; questRewardIron = true; questRewardCount = 8 }
        val paper = MinerJobPaperItem.create(ModItems.MINER_JOB_PAPER, state.miner)
        assertEquals(listOf("Mine 10 blocks with a Dioritine Pickaxe", "Pays 8 iron ingots", "Use to read it"), tooltip(paper))
        // Strikes set after the paper was made count toward it, so it reads 4 of 10.
        state.strikes = 4
        assertEquals(listOf("The Miner's job:", "Mine 10 blocks with a Dioritine Pickaxe: 4 of 10 done. Pays 8 iron ingots.",
            "Only work done after he gave you the job counts."), read(paper))
    }

    @Test
    fun readingTellsOldGoneDoneBlankAndTheMine() = withHost {
        state.miner.run { questType = "fell_trees"; questAmount = 3; questRewardCount = 2; rememberMine(10, -30, 20) }
        val paper = MinerJobPaperItem.create(ModItems.MINER_JOB_PAPER, state.miner)
        // Five felled trees against a job of three reads as done.
        state.treesFelled = 5
        assertEquals("Scribbled in the corner: a mine at X 10, Z 20, floor at Y -30.", read(paper)[1])
        assertEquals("Done. Talk to the Miner to be paid.", read(paper).last())
        state.miner.gone = true
        assertTrue(read(paper).last().startsWith("The Miner is gone."))
        // With the Miner still gone, raising the amount to 4 against the 3 written makes the
        // stale-job line come last instead of the gone line.
        state.miner.questAmount = 4
        assertEquals("This job is no longer the one he wants done.", read(paper).last())
        val blank = class_1799(ModItems.MINER_JOB_PAPER)
        // A stack made without create carries no job and reads as blank, and its tooltip shows the
        // same line.
        assertEquals(listOf("A blank sheet. Whatever was written here has worn off."), read(blank))
        assertEquals(read(blank), tooltip(blank))
    }
}

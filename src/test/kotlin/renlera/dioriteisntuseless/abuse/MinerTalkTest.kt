/*
 * Exercises conversations with the Miner: the greeting, a job handed out with a job paper, and
 * payment once the job is met. The owner's worn-out counts change what he says and whether he
 * comes back. finishJob completes the current job by writing state directly, so the next talk sees
 * it done without any play. The second test also checks that a player he did not come for gets
 * class_1269.field_5814 from an interaction. A miner who has said goodbye is expected to be
 * removed within 1200 ticks.
 */
package renlera.dioriteisntuseless.abuse

import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1802
import net.minecraft.class_3222
import com.mojang.authlib.GameProfile
import java.util.UUID
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.bringMiner
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.chat
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.count
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.state
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.talk
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.withHost
import renlera.dioriteisntuseless.abuse.visitor.MinerNotes
import renlera.dioriteisntuseless.registry.ModItems

class MinerTalkTest {
    /**
     * Sets the matching counter to exactly questStart + questAmount; for example, questStart 3 and
     * questAmount 5 give 8. Any quest type other than fell_trees or strikes is treated as a
     * crystal job, and questAmount diorite crystals are put into the player's inventory instead.
     */
    private fun finishJob(host: host.Host) = with(host.state) {
        when (miner.questType) {
            "fell_trees" -> treesFelled = miner.questStart + miner.questAmount
            "strikes" -> strikes = miner.questStart + miner.questAmount
            else -> host.player.method_31548().method_7394(net.minecraft.class_1799(ModItems.DIORITE_CRYSTAL, miner.questAmount))
        }
    }

    @Test
    fun talkGreetsAssignsHandsThePaperAndPays() = withHost {
        val miner = bringMiner()
        talk(miner)
        assertTrue(chat[0].startsWith("<The Miner> "))
        assertTrue(chat.any { it.startsWith("<The Miner> I have a job for you") }, chat.toString())
        assertEquals(1, count(ModItems.MINER_JOB_PAPER))
        val job = state.miner.questType
        val pay = state.miner.questRewardCount
        // questRewardIron picks which item the pay is counted in: class_1802.field_8620 when true,
        // class_1802.field_8687 otherwise.
        val currency = if (state.miner.questRewardIron) class_1802.field_8620 else class_1802.field_8687
        finishJob(this)
        talk(miner)
        assertTrue(chat.any { it.startsWith("<The Miner> That's the job done.") }, chat.toString())
        assertEquals(pay, count(currency))
        // Crystals handed in for a crystal job are taken from the inventory, so none are left. A
        // counter job never added any.
        assertEquals(0, count(ModItems.DIORITE_CRYSTAL))
        // Paying out assigns a new job, so questType changes.
        assertNotEquals(job, state.miner.questType)
    }

    @Test
    fun moodDecidesGreetingJobsAndGoodbye() = withHost {
        val other = class_3222(server, server.method_30002(), GameProfile(UUID.randomUUID(), "Other"))
        state.owner.axesWornOut = 2
        val miner = bringMiner()
        // The visit belongs to the host player, so this other player's interaction gets
        // class_1269.field_5814.
        assertEquals(class_1269.field_5814, other.method_7287(miner, class_1268.field_5808))
        // With axesWornOut at 2, the first line breaks off with a dash, a correction follows, and
        // the WARNING note is recorded as given.
        talk(miner, 800)
        assertTrue(chat[0].endsWith("—"), chat.toString())
        assertTrue(chat.any { it.contains("What I meant to say") }, chat.toString())
        assertTrue(MinerNotes.given(state.miner, MinerNotes.Note.WARNING))

        finishJob(this)
        state.owner.pickaxesWornOut = 2
        val job = state.miner.questType
        // With the job done and pickaxesWornOut also at 2, this talk ends his visits: he pays,
        // says goodbye, clears questType to "" while keeping the finished job in lastQuestType,
        // and sets gone.
        talk(miner, 1000)
        assertTrue(chat.any { it.startsWith("<The Miner> You finished it anyway.") }, chat.toString())
        assertTrue(chat.any { it.contains("I've done what I was asked to do.") }, chat.toString())
        assertTrue(chat.any { it.contains("I won't be back.") }, chat.toString())
        assertEquals(listOf("", job), listOf(state.miner.questType, state.miner.lastQuestType))
        assertTrue(state.miner.gone)
        // He lingers while seen, at most a minute.
        repeat(60) { if (!miner.method_31481()) tick(20) }
        assertTrue(miner.method_31481())
    }
}

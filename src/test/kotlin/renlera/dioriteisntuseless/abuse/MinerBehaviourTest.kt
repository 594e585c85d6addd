/*
 * Checks the Miner's own conduct inside withHost. In the first test a summoned miner is left
 * alone: his drip sound must appear among the sound packets recorded for the player, and he must
 * eventually start leaving. In the second, a leave is started while the player faces him, and he
 * must stay until the player turns away. Talking to a second miner after his leave() must cancel
 * it.
 */
package renlera.dioriteisntuseless.abuse

import net.minecraft.class_2767
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.bringMiner
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.talk
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.withHost
import renlera.dioriteisntuseless.registry.ModSounds

class MinerBehaviourTest {
    @Test
    fun anIgnoredMinerMakesHisSoundsThenLeaves() = withHost {
        val miner = bringMiner()
        tick(250)
        assertFalse(miner.isLeaving)
        // Keeps the class_2767 packets recorded in the player's field_13987 and maps each to its
        // sound, so a failed assertion prints every sound heard.
        val sounds = player.field_13987.sent.filterIsInstance<class_2767>().map { it.sound.comp_349() }
        assertTrue(ModSounds.MINER_DRIP in sounds, sounds.toString())
        // His strolls may take him out of sight or past 8 blocks, which pauses his patience.
        repeat(60) { if (!miner.isLeaving) tick(20) }
        assertTrue(miner.isLeaving)
    }

    @Test
    fun aLeavingMinerStaysWhenTalkedToAndGoesOnlyUnseen() = withHost {
        val miner = bringMiner()
        tick(20)
        val dx = miner.method_23317() - player.method_23317()
        val dz = miner.method_23321() - player.method_23321()
        player.method_36456(Math.toDegrees(Math.atan2(-dx, dz)).toFloat())
        miner.leave()
        tick(5)
        // After five ticks of being faced he is still not removed, even though leave() was called.
        assertFalse(miner.method_31481())
        player.method_36456(player.method_36454() + 180f)
        tick(1)
        assertTrue(miner.method_31481())
        val second = bringMiner()
        second.leave()
        talk(second, 1)
        assertFalse(second.isLeaving)
    }
}

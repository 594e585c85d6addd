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
        val sounds = player.field_13987.sent.filterIsInstance<class_2767>().map { it.sound.comp_349() }
        assertTrue(ModSounds.MINER_DRIP in sounds && ModSounds.MINER_TAP in sounds, sounds.toString())
        tick(100)
        assertTrue(miner.method_31481())
    }

    @Test
    fun aLeavingMinerStaysWhenTalkedToAndGoesOnlyUnseen() = withHost {
        val miner = bringMiner()
        miner.leave()
        talk(miner, 1)
        assertFalse(miner.isLeaving)
        tick(200)
        // Face him: he lingers while in sight.
        val dx = miner.method_23317() - player.method_23317()
        val dz = miner.method_23321() - player.method_23321()
        player.method_36456(Math.toDegrees(Math.atan2(-dx, dz)).toFloat())
        miner.leave()
        tick(20)
        assertFalse(miner.method_31481())
        player.method_36456(player.method_36454() + 180f)
        tick(1)
        assertTrue(miner.method_31481())
    }

    @Test
    fun aMinerFarFromHisPlayerIsGone() = withHost {
        val miner = bringMiner()
        player.method_5814(60.5, 64.0, 0.5)
        tick(1)
        assertTrue(miner.method_31481())
    }
}

/*
 * Checks that visitors belong to one player and exist only in abuse mode. Visitors.testBring and
 * OwnerStatue.testNow bring the Miner and the Owner for the host player, and method_5680 is true
 * for that player only. A disconnect removes both visitors. A second testBring of the same kind
 * leaves one VisitorEntity in the world. With abuseMode disabled, the next tick removes the miner
 * and further brings are refused.
 */
package renlera.dioriteisntuseless.abuse

import com.mojang.authlib.GameProfile
import java.util.UUID
import net.minecraft.class_3222
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.miner
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.withHost
import renlera.dioriteisntuseless.abuse.visitor.OwnerStatue
import renlera.dioriteisntuseless.abuse.visitor.Visitors
import renlera.dioriteisntuseless.config.DiuConfig
import renlera.dioriteisntuseless.config.ModConfig

class VisitorsTest {
    @Test
    fun visitorsComeForTheirPlayerAndLeaveWithThem() = withHost {
        assertTrue(Visitors.testBring(player, Visitors.Kind.MINER))
        assertTrue(OwnerStatue.testNow(player))
        // 100 ticks give the Owner time to appear after the statue.
        tick(100)
        val owner = Visitors.current(player.method_5667(), Visitors.Kind.OWNER)!!
        val miner = miner()!!
        val other = class_3222(server, server.method_30002(), GameProfile(UUID.randomUUID(), "Other"))
        assertEquals(listOf(true, false), listOf(miner.method_5680(player), miner.method_5680(other)))
        server.disconnect(player)
        assertTrue(miner.method_31481() && owner.method_31481() && miner() == null)
    }

    @Test
    fun visitorsExistOnlyWhileAbuseModeIsOn() = withHost {
        assertTrue(Visitors.testBring(player, Visitors.Kind.MINER))
        assertTrue(Visitors.testBring(player, Visitors.Kind.MINER))
        // Counts every VisitorEntity in the overworld; two bring calls for the same kind give one.
        assertEquals(1, server.method_30002().method_27909().count { it is renlera.dioriteisntuseless.entity.VisitorEntity })
        val config = ModConfig.current
        ModConfig.current = config.copy(abuseMode = DiuConfig.AbuseMode(enabled = false))
        // The finally block puts the config back, so a failed assertion does not leave abuse mode
        // off for later tests.
        try {
            tick(1)
            assertNull(miner())
            assertFalse(Visitors.testBring(player, Visitors.Kind.OWNER))
        } finally {
            ModConfig.current = config
        }
    }
}

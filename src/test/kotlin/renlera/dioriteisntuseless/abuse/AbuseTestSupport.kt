/*
 * Host extensions that the abuse tests share: a wrapper that starts, runs and stops a host,
 * shortcuts to the player's abuse state and current Miner, and helpers that act as the player.
 */
package renlera.dioriteisntuseless.abuse

import host.Host
import renlera.dioriteisntuseless.StartTestSupport
import java.nio.file.Files
import java.nio.file.Path
import net.minecraft.class_1268
import net.minecraft.class_1277
import net.minecraft.class_1719
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_310
import renlera.dioriteisntuseless.abuse.visitor.MinerVisits
import renlera.dioriteisntuseless.abuse.visitor.Visitors
import renlera.dioriteisntuseless.entity.TheMinerEntity

/** The abuse tests' host: a fresh world per run, the game folder in a temp dir. */
object AbuseTestSupport {
    fun <T> withHost(world: Path = Files.createTempDirectory("diu-world"), body: Host.() -> T): T {
        val host = StartTestSupport.start(world)
        // Chat is cleared at the start, so chat holds only the messages of this run.
        class_310.method_1551().field_1705.method_1743().messages.clear()
        // The host stops even when the body throws, so a failed test does not leave it running
        // into the next one.
        try { return host.body() } finally { host.stop() }
    }

    val Host.state: PlayerAbuse get() = AbuseData.get(server)[player.method_5667()]

    /** The player takes [stack] out of a furnace's output slot; returns what was taken. */
    fun Host.takeFromFurnace(stack: class_1799, furnace: class_1277 = class_1277(3)): class_1799 {
        // The stack goes into slot 2, which the result slot below reads from.
        furnace.method_5447(2, stack)
        // The stack comes back from the slot's take path, so a refused take returns an empty
        // stack.
        return class_1719(player, furnace, 2, 0, 0).method_32753(64, 64, player)
    }

    /**
     * Null when no Miner is currently visiting the player.
     */
    fun Host.miner(): TheMinerEntity? = Visitors.current(player.method_5667(), Visitors.Kind.MINER) as TheMinerEntity?

    fun Host.bringMiner(): TheMinerEntity { MinerVisits.testVisitNow(player); tick(1); return miner()!! }

    /**
     * The player uses the Miner with the main hand, then 400 ticks run by default so the talk can
     * play out.
     */
    fun Host.talk(miner: TheMinerEntity, ticks: Int = 400) { player.method_7287(miner, class_1268.field_5808); tick(ticks) }

    /**
     * Counts the item across the whole inventory.
     */
    fun Host.count(item: class_1792) = player.method_31548().method_18861(item)

    val chat: List<String> get() = class_310.method_1551().field_1705.method_1743().messages.map { it.string }
}

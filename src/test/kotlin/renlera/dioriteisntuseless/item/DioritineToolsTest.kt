/*
 * Tests the Dioritine axe and pickaxe in a real server world: felling whole trees, counting trees
 * and strikes on the stack and in AbuseData, wearing out at the configured count, advancements,
 * anvil repairs, enchantment limits and a miner job message. Each test gets a host on a JUnit
 * temporary directory. config() then writes a fresh DiuConfig with two trees, three strikes, abuse
 * mode on and enchantments restricted; tests override it by calling config() again, and stop()
 * restores a default DiuConfig. The small helpers place logs, put a new stack in the main hand and
 * read the counters back from NBT tags.
 */
package renlera.dioriteisntuseless.item

import host.Host
import renlera.dioriteisntuseless.StartTestSupport
import net.minecraft.class_1304
import net.minecraft.class_1706
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1887
import net.minecraft.class_1890
import net.minecraft.class_1893
import net.minecraft.class_2246
import net.minecraft.class_2338
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.abuse.AbuseData
import renlera.dioriteisntuseless.config.DiuConfig
import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.registry.ModItems
import java.nio.file.Path

/** Jobs 6, 7, 8, 17 and 21: the Dioritine tools, run from the host with a fresh world per test. */
class DioritineToolsTest {
    private lateinit var host: Host
    /**
     * Recomputed from the host's server on each access.
     */
    private val level get() = host.server.method_30002()
    private val state get() = AbuseData.get(host.server)[host.player.method_5667()]

    @BeforeEach
    fun start(@TempDir dir: Path) {
        host = StartTestSupport.start(dir)
        // Runs before every test, so each test starts from these settings whatever ran before.
        config()
    }

    @AfterEach
    fun stop() {
        host.stop()
        ModConfig.current = DiuConfig()
    }

    /**
     * Replaces the whole config, so any setting not passed here takes DiuConfig's default.
     */
    private fun config(trees: Int = 2, strikes: Int = 3, abuse: Boolean = true, restrict: Boolean = true) {
        ModConfig.current = DiuConfig(
            axe = DiuConfig.Axe(restrictEnchantments = restrict),
            treeFelling = DiuConfig.TreeFelling(trees),
            pickaxe = DiuConfig.Pickaxe(strikes),
            abuseMode = DiuConfig.AbuseMode(enabled = abuse),
        )
    }

    /**
     * Returns the stack it put in the hand; tests read wear and tags from it, for example whether
     * it emptied after the last tree.
     */
    private fun hold(item: class_1792) = class_1799(item).also { host.player.method_5673(class_1304.field_6173, it) }
    private fun logs(vararg at: class_2338) = at.forEach { level.method_8652(it, class_2246.field_10431.method_9564(), 3) }
    private fun isLog(at: class_2338) = level.method_8320(at).method_27852(class_2246.field_10431)
    /**
     * Fails the test at once if the block is not mined.
     */
    private fun mine(at: class_2338) = assertTrue(host.player.field_13974.method_14266(at))
    /**
     * Reads an int tag from the stack, or 0 when the stack has no tag.
     */
    private fun tag(stack: class_1799, key: String) = stack.method_7969()?.method_10550(key) ?: 0
    /**
     * Whether the player has finished the mod advancement with this id.
     */
    private fun advanced(name: String) = host.player.method_14236()
        .method_12882(host.server.method_3851().method_12896(Dioriteisntuseless.id(name))).method_740()

    /**
     * Opens an anvil menu on the player's inventory, puts tool and material in the two input
     * slots, runs the update and returns the output slot; an empty stack means the anvil offers
     * nothing.
     */
    private fun anvil(tool: class_1799, with: class_1799): class_1799 {
        val menu = class_1706(1, host.player.method_31548())
        menu.field_7761[0].method_7673(tool)
        menu.field_7761[1].method_7673(with)
        menu.method_24928()
        return menu.field_7761[2].method_7677()
    }

    /**
     * A new stack with each given enchantment at level 1.
     */
    private fun enchanted(item: class_1792, vararg enchantments: class_1887) =
        class_1799(item).also { stack -> enchantments.forEach { stack.method_7978(it, 1) } }

    @Test
    fun job6TheAxeFellsAWholeTreeCountsItAndWearsOutOnTheConfiguredTree() {
        val axe = hold(ModItems.DIORITINE_AXE)
        // Four logs at (5, 64..67, 5) and one at (6, 68, 6), touching only at an edge, all fall
        // when the bottom one is cut.
        val tree = (64..67).map { class_2338(5, it, 5) } + class_2338(6, 68, 6)
        logs(*tree.toTypedArray())
        mine(tree[0])
        assertTrue(tree.none(::isLog))
        assertEquals(1, tag(axe, "FelledTrees"))
        assertEquals(1L, state.treesFelled)
        assertEquals(0, state.owner.axesWornOut)

        // With trees = 2, the second tree wears the axe out: the stack empties, treesFelled is 2
        // and axesWornOut is 1.
        logs(class_2338(8, 64, 8))
        mine(class_2338(8, 64, 8))
        assertTrue(axe.method_7960())
        assertEquals(2L, state.treesFelled)
        assertEquals(1, state.owner.axesWornOut)
    }

    @Test
    fun theTreeThatBreaksTheAxeByOrdinaryWearStillCountsForThePlayer() {
        config(trees = 10)
        // Damage is set to one below the maximum, so the next block breaks the axe by wear long
        // before the tree limit of 10, and that tree still counts.
        val axe = hold(ModItems.DIORITINE_AXE).also { it.method_7974(it.method_7936() - 1) }
        logs(class_2338(5, 64, 5))
        mine(class_2338(5, 64, 5))
        assertTrue(axe.method_7960())
        assertEquals(1L, state.treesFelled)
    }

    @Test
    fun fellingKeepsRefusedLogsAndWhatLiesPastThemLogsBelowTheCutAndStopsAtTheCap() {
        config(trees = 5)
        hold(ModItems.DIORITINE_AXE)
        // The world border lies between x 29999983 and 29999984: the stand-in's protection refuses past it.
        val x = 29_999_983
        // The refused log is at x + 1; pastIt touches only the refused log, and below is under the
        // cut.
        val refused = class_2338(x + 1, 67, 0)
        val pastIt = class_2338(x, 68, 0)
        val below = class_2338(x, 63, 0)
        logs(class_2338(x, 64, 0), class_2338(x, 65, 0), class_2338(x, 66, 0), refused, pastIt, below)
        // Cutting at y 64 removes the logs up to y 66 but keeps the refused log, the one beyond it
        // and the one below the cut.
        mine(class_2338(x, 64, 0))
        assertFalse(isLog(class_2338(x, 66, 0)))
        assertTrue(isLog(refused) && isLog(pastIt) && isLog(below))

        // 343 logs grown together: the cut one and 256 more go.
        val block = (10..16).flatMap { bx -> (64..70).flatMap { by -> (10..16).map { bz -> class_2338(bx, by, bz) } } }
        // A solid 7x7x7 cube, so 343 - 1 - 256 = 86 logs stay.
        logs(*block.toTypedArray())
        mine(class_2338(10, 64, 10))
        assertEquals(343 - 1 - 256, block.count(::isLog))
    }

    @Test
    fun onlyLogsCountAsTreesAndWithAbuseModeOffOnlyTheStackCounts() {
        config(abuse = false)
        val axe = hold(ModItems.DIORITINE_AXE)
        // A block that is not a log leaves FelledTrees at 0.
        mine(class_2338(1, 63, 1))
        assertEquals(0, tag(axe, "FelledTrees"))
        logs(class_2338(5, 64, 5))
        mine(class_2338(5, 64, 5))
        assertEquals(1, tag(axe, "FelledTrees"))
        val pickaxe = hold(ModItems.DIORITINE_PICKAXE)
        mine(class_2338(2, 63, 2))
        assertEquals(1, tag(pickaxe, "Strikes"))
        // With abuse mode off, the stack tags still count but the player's totals stay at 0.
        assertEquals(0L, state.treesFelled)
        assertEquals(0L, state.strikes)
    }

    @Test
    fun job7ThePickaxeCountsAStrikePerMinedBlockAndWearsOutOnTheConfiguredStrike() {
        // With the default of three strikes, two blocks leave Strikes at 2; the third empties the
        // stack and raises pickaxesWornOut.
        val pickaxe = hold(ModItems.DIORITINE_PICKAXE)
        mine(class_2338(1, 63, 1))
        mine(class_2338(2, 63, 1))
        assertEquals(2, tag(pickaxe, "Strikes"))
        assertEquals(2L, state.strikes)
        assertEquals(0, state.owner.pickaxesWornOut)
        mine(class_2338(3, 63, 1))
        assertTrue(pickaxe.method_7960())
        assertEquals(3L, state.strikes)
        assertEquals(1, state.owner.pickaxesWornOut)
    }

    @Test
    fun job21EachWornOutToolGrantsItsOwnAdvancement() {
        // Limits of 1 make the first block or tree wear each tool out.
        config(trees = 1, strikes = 1)
        hold(ModItems.DIORITINE_PICKAXE)
        mine(class_2338(1, 63, 1))
        assertTrue(advanced("worn_out_pickaxe"))
        // Wearing out the pickaxe grants only the pickaxe advancement.
        assertFalse(advanced("worn_out_axe"))
        hold(ModItems.DIORITINE_AXE)
        logs(class_2338(5, 64, 5))
        mine(class_2338(5, 64, 5))
        assertTrue(advanced("worn_out_axe"))
    }

    @Test
    fun job8AnAnvilRepairWithAnIngotMendsTheAxeAndResetsItsFelledTrees() {
        // trees = 5 keeps the axe alive after one tree, so it reaches the anvil with its counter
        // set.
        config(trees = 5)
        val axe = hold(ModItems.DIORITINE_AXE)
        logs(class_2338(5, 64, 5))
        mine(class_2338(5, 64, 5))
        // Two ingots bring damage back to 0 and clear the felled-trees counter.
        val repaired = anvil(axe, class_1799(ModItems.DIORITINE_INGOT, 2))
        assertTrue(repaired.method_31574(ModItems.DIORITINE_AXE))
        assertEquals(0, repaired.method_7919())
        assertFalse(DioritineAxeItem.hasFelledTrees(repaired))
    }

    @Test
    fun aZeroRepairIsOfferedOnlyWhileACounterIsSetAndABookLeavesTheCounters() {
        val ingot = class_1799(ModItems.DIORITINE_INGOT)
        // A pickaxe with Strikes 4 and no damage: one ingot gives a repair that only clears the
        // counter, while an axe with neither gets no output.
        val pickaxe = class_1799(ModItems.DIORITINE_PICKAXE).also { it.method_7948().method_10569("Strikes", 4) }
        val repaired = anvil(pickaxe, ingot)
        assertTrue(repaired.method_31574(ModItems.DIORITINE_PICKAXE))
        assertFalse(DioritinePickaxeItem.hasStrikes(repaired))
        assertTrue(anvil(class_1799(ModItems.DIORITINE_AXE), ingot).method_7960())

        val axe = class_1799(ModItems.DIORITINE_AXE).also { it.method_7948().method_10569("FelledTrees", 1) }
        // Merging a book adds its enchantment and keeps the FelledTrees counter.
        val withBook = anvil(axe, enchanted(class_1802.field_8598, class_1893.field_9131))
        assertEquals(mapOf(class_1893.field_9131 to 1), class_1890.method_8222(withBook))
        assertTrue(DioritineAxeItem.hasFelledTrees(withBook))
    }

    @Test
    fun theAnvilRefusesAndStripsDisallowedEnchantmentsOnlyWhileRestricted() {
        val sharpness = enchanted(class_1802.field_8598, class_1893.field_9118)
        // While restricted, a book with a disallowed enchantment gives no output.
        assertTrue(anvil(class_1799(ModItems.DIORITINE_AXE), sharpness).method_7960())
        val worn = enchanted(ModItems.DIORITINE_AXE, class_1893.field_9118, class_1893.field_9131)
        // Damage 10 lets the ingot repair go ahead, and the result keeps only the allowed
        // enchantment.
        worn.method_7974(10)
        val stripped = anvil(worn, class_1799(ModItems.DIORITINE_INGOT))
        assertEquals(mapOf(class_1893.field_9131 to 1), class_1890.method_8222(stripped))

        config(restrict = false)
        // With the limit off, the same book applies.
        val sharpened = anvil(class_1799(ModItems.DIORITINE_AXE), sharpness)
        assertEquals(mapOf(class_1893.field_9118 to 1), class_1890.method_8222(sharpened))
    }

    @Test
    fun job17AFellTreesJobTellsThePlayerOnceOnTheTreeThatReachesItsTarget() {
        config(trees = 10)
        // A fell-trees job for 2 trees counted from the current total; the tree limit of 10 keeps
        // the axe whole.
        state.miner.questType = "fell_trees"
        state.miner.questAmount = 2
        state.miner.questStart = state.treesFelled
        hold(ModItems.DIORITINE_AXE)
        val told = { host.player.messages.count { it.toString().contains("miner.quest.finished") } }
        // Trees stand 3 blocks apart on x; the message counts after trees 1, 2 and 3 are 0, 1 and
        // 1, so it comes once when the target is reached.
        for ((tree, expected) in listOf(0, 1, 1).withIndex()) {
            logs(class_2338(tree * 3, 64, 5))
            mine(class_2338(tree * 3, 64, 5))
            assertEquals(expected, told(), "after tree ${tree + 1}")
        }
    }
}

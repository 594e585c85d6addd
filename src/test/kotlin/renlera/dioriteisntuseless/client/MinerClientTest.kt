/*
 * Tests how the Miner appears on the client, using frames captured by client.render. A spoken line
 * types out word by word in bubbles over his head and then lands in chat once with the "<The
 * Miner> " prefix. A line cut short by his dismissal goes to chat in full. The job note is drawn
 * on the HUD near him, with progress and pay. It fades after he leaves, hides when the player is
 * far away or his note is empty, and counts carried crystals up to the job amount. Visitors render
 * as player-shaped models, the Miner limping and the Owner's limbs still.
 */
package renlera.dioriteisntuseless.client

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_1268
import net.minecraft.class_1308
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_327
import net.minecraft.class_4597
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.visitor.Visitors
import renlera.dioriteisntuseless.client.ClientTestSupport.client
import renlera.dioriteisntuseless.network.MinerNotePacket
import renlera.dioriteisntuseless.registry.ModItems

/** The Miner on the client: his bubbles, his job note, and how visitors are drawn. */
class MinerClientTest {
    /**
     * Chat from start-up is cleared so said() sees only this test's lines.
     */
    private val host = ClientTestSupport.start().also { client.field_1705.method_1743().messages.clear() }

    @AfterEach
    fun stop() = host.stop()

    /**
     * Fails unless the bring succeeds, then returns the current visitor of that kind, with !!
     * failing if there is none.
     */
    private fun bring(kind: Visitors.Kind): class_1308 {
        assertTrue(Visitors.testBring(host.player, kind))
        return Visitors.current(host.player.method_5667(), kind)!!
    }

    /**
     * The same method_7287 call with class_1268.field_5808 that MinerTalkTest uses to talk; it
     * starts his line.
     */
    private fun talkToMiner() = bring(Visitors.Kind.MINER).also { host.player.method_7287(it, class_1268.field_5808) }

    /**
     * Keeps only the world texts drawn in mode field_33993, which are the bubble words here.
     */
    private fun bubble() = client.render(1f).world().texts.filter { it.mode == class_327.class_6415.field_33993 }

    private fun said() = client.field_1705.method_1743().messages.map { it.string }.filter { it.startsWith("<The Miner> ") }

    /** The HUD's top-left panel; the held item's name shows at the bottom. */
    private fun note() = client.render(1f).gui().drawn.filter { it.y1() < 100 }

    @Test
    fun aMinerSLineTypesOutInABubbleOverHisHeadAndLandsInChatOnce() {
        val miner = talkToMiner()
        host.tick(1)
        // One tick after talking, the single bubble holds 1 to 3 characters: typing has begun.
        assertTrue(bubble().single().text.length in 1..3)
        var typed = bubble()
        // Ticks up to 100 times until the line reaches chat, keeping the bubbles from the last
        // tick before it did.
        repeat(100) {
            if (said().isNotEmpty()) return@repeat
            host.tick(1)
            typed = bubble()
        }
        // The chat line is the prefix plus the bubble texts joined with spaces, so the bubbles
        // carried the whole line.
        assertEquals(listOf("<The Miner> " + typed.joinToString(" ") { it.text }), said())
        // Computed from the miner's method_23318 plus method_17682, minus field_1351 of the client
        // player's method_33571; every bubble text must lie above this value.
        val head = miner.method_23318() + miner.method_17682() - client.field_1724.method_33571().field_1351
        assertTrue(typed.all { it.y > head })
        host.tick(60)
        // Sixty more ticks do not add the line to chat a second time.
        assertEquals(1, said().count { it == said().first() })
    }

    @Test
    fun aLineWhoseMinerIsGoneGoesToChatAtOnce() {
        talkToMiner()
        // Three ticks leave the line partly typed.
        host.tick(3)
        val typed = bubble().joinToString(" ") { it.text }
        Visitors.dismiss(host.player.method_5667(), Visitors.Kind.MINER)
        host.tick(1)
        val line = said().single()
        // Chat gets more than was typed and starts with it, so the whole line is sent at once, and
        // the bubbles are gone.
        assertTrue(line.length > "<The Miner> $typed".length && line.startsWith("<The Miner> $typed"))
        assertTrue(bubble().isEmpty())
    }

    @Test
    fun theJobNoteShowsOnTheHUDNearTheMinerAndFadesWhenHeIsGone() {
        talkToMiner()
        host.tick(10)
        val shown = note().mapNotNull { it.text() }
        assertEquals("The Miner", shown.first())
        // Progress shows 0 of the job amount before any work.
        assertTrue(Regex(".* 0 of \\d+\\. Pays .+").matches(shown.joinToString(" ")), shown.toString())
        Visitors.dismiss(host.player.method_5667(), Visitors.Kind.MINER)
        host.tick(1)
        // The alpha byte (color ushr 24) lies strictly between nearly gone and full 255: the note
        // is fading, and ten more ticks remove it.
        assertTrue(note().first().color ushr 24 in 5..254)
        host.tick(10)
        assertTrue(note().isEmpty())
    }

    @Test
    fun aShownNoteStaysAtFullOpacity() {
        talkToMiner()
        host.tick(10)
        // Once shown, the note stays at alpha 255 on each later tick.
        repeat(2) { host.tick(1); assertEquals(255, note().first().color ushr 24) }
    }

    @Test
    fun theNoteHidesAwayFromTheMinerAndOnAnEmptyNoteForHimOnlyAndCountsCrystalsCarried() {
        val miner = talkToMiner()
        host.tick(10)
        // Twelve away hides the note within 8 ticks; two away shows it again.
        host.player.method_5814(miner.method_23317() + 12, 64.0, miner.method_23321())
        host.tick(8)
        assertTrue(note().isEmpty())
        host.player.method_5814(miner.method_23317() + 2, 64.0, miner.method_23321())
        host.tick(8)
        assertTrue(note().isNotEmpty())
        val empty = class_2561.method_43473()
        // An empty note for a different entity id (method_5628() + 1) does not hide this miner's
        // note.
        ServerPlayNetworking.send(host.player, MinerNotePacket(miner.method_5628() + 1, empty, empty, 0, 0, false, empty))
        host.tick(8)
        assertTrue(note().isNotEmpty())
        // A crystal job counts the crystals carried, up to its amount.
        host.player.method_31548().method_7394(class_1799(ModItems.DIORITE_CRYSTAL, 12))
        val pay = class_2561.method_43470("3 emeralds")
        ServerPlayNetworking.send(host.player, MinerNotePacket(miner.method_5628(), empty, pay, 10, 0, true, pay))
        host.tick(1)
        // Twelve crystals carried against an amount of 10 read "10 of 10": the count is capped at
        // the amount.
        assertEquals("10 of 10. Pays 3 emeralds.", note().last().text())
        // An empty note for the miner himself hides the panel.
        ServerPlayNetworking.send(host.player, MinerNotePacket(miner.method_5628(), empty, empty, 0, 0, false, empty))
        host.tick(8)
        assertTrue(note().isEmpty())
    }

    @Test
    fun visitorsRenderPlayerShapedTheMinerLimpingTheOwnerStill() {
        val miner = bring(Visitors.Kind.MINER)
        val owner = bring(Visitors.Kind.OWNER)
        // Each visitor's field_6189 gets method_6337 with a point and 1.0 before the ten rendered
        // ticks.
        miner.field_6189.method_6337(-2.5, 64.0, 10.0, 1.0)
        owner.field_6189.method_6337(5.0, 64.0, 10.0, 1.0)
        val texture = "entity:dioriteisntuseless:textures/entity/"
        var rightLeg = 0.0
        var leftLeg = 0.0
        repeat(10) {
            host.tick(1)
            val world = client.render(1f).world()
            assertTrue(world.texts.isEmpty())
            // Vertices are grouped by render type name, and each texture path picks out one
            // visitor's model.
            val drawn = world.vertices.groupBy { it.type.name }
            val m = drawn[texture + "the_miner.png"]!!
            val o = drawn[texture + "useful_owner.png"]!!
            assertEquals(13, m.size)
            // Parts: root, head, hat, body, jacket, arms, sleeves, legs (9 right, 10 left), trousers.
            fun swing(v: List<class_4597.class_4598.Vertex>, i: Int) = Math.hypot((v[i].x - v[0].x).toDouble(), (v[i].z - v[0].z).toDouble())
            rightLeg = maxOf(rightLeg, swing(m, 9))
            leftLeg = maxOf(leftLeg, swing(m, 10))
            // Entry 11 equals entry 9, so the right trouser follows the right leg.
            assertEquals(m[9], m[11])
            // Every Owner part stays within 1e-6 of the root on x and z across all ten ticks.
            assertTrue((1..12).all { swing(o, it) < 1e-6 })
        }
        assertTrue(owner.field_42108.method_48570(1f) > 0.5f)
        // Limping means the left leg swings past 0.2 while the right stays under half of it; for
        // example, 0.3 on the left requires under 0.15 on the right.
        assertTrue(leftLeg > 0.2 && rightLeg < leftLeg * 0.5, "$rightLeg $leftLeg")
        for (name in listOf("the_miner", "useful_owner")) {
            // Both entity textures must be present as resources.
            assertNotNull(javaClass.getResource("/assets/dioriteisntuseless/textures/entity/$name.png"))
        }
    }
}

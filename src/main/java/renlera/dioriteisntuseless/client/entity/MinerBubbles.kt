package renlera.dioriteisntuseless.client.entity

import renlera.dioriteisntuseless.abuse.visitor.MinerSpeech
import renlera.dioriteisntuseless.network.MinerLinePacket
import renlera.dioriteisntuseless.registry.ModSounds
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_1297
import net.minecraft.class_1921
import net.minecraft.class_2561
import net.minecraft.class_2583
import net.minecraft.class_310
import net.minecraft.class_327
import net.minecraft.class_3419
import net.minecraft.class_3532
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_5819
import net.minecraft.class_898

/**
 * Floats visitors' lines above their heads, typed out letter by letter with
 * a voice blip.
 *
 * Lines are spoken one at a time. When another line is already waiting, a
 * finished line fades early. Every line also goes to the chat.
 */
@Environment(EnvType.CLIENT)
object MinerBubbles {
    private const val MAX_WIDTH = 150
    private const val LINE_HEIGHT = 10
    private const val MAX_DISTANCE_SQR = 64.0 * 64.0

    private const val FADE_IN_TICKS = 4
    private const val HOLD_TICKS = 50
    /** Extra hold per character of text. */
    private const val HOLD_TICKS_PER_CHAR = 0.5f
    private const val FADE_OUT_TICKS = 20
    /** Shortest hold before a waiting line may cut a bubble short. */
    private const val MIN_READ_TICKS = 20

    /** An in-a-hurry miner rushes and stalls, rather than typing mechanically. */
    private const val EAGER_MIN_SPEED = 0.35f
    private const val EAGER_MAX_SPEED = 1.3f
    private const val EAGER_HESITATION_CHANCE = 0.05f
    private const val EAGER_HESITATION_MIN_TICKS = 4
    private const val EAGER_HESITATION_EXTRA_TICKS = 10

    private const val LETTERS_PER_BLIP = 2

    /** Voice pitch jitter per mood. */
    private const val CALM_PITCH_SPREAD = 0.06f
    private const val EAGER_PITCH_SPREAD = 0.14f
    private const val EAGER_PITCH = 0.92f

    private const val CUT_MARK = "—"

    /** Fade length when another line is waiting. */
    private const val QUICK_FADE_TICKS = 6
    /** How long a cut-off line stays after it's typed before it vanishes. */
    private const val CUT_HOLD_TICKS = 6

    private var current: Bubble? = null
    private val waiting = ArrayDeque<Bubble>()
    private val random = class_5819.method_43047()

    fun init() {
        ClientPlayNetworking.registerGlobalReceiver(MinerLinePacket.TYPE) { packet, _, _ ->
            waiting.add(Bubble(packet.minerId, packet.line, packet.mood))
        }
        ClientTickEvents.END_CLIENT_TICK.register { tick(it) }
        // Drop any speech left over from the old world.
        ClientPlayConnectionEvents.DISCONNECT.register { _, _ -> current = null; waiting.clear() }
    }

    private fun tick(minecraft: class_310) {
        val level = minecraft.field_1687
        if (level == null) {
            current = null
            waiting.clear()
            return
        }
        // Hold everything while the game is paused.
        if (minecraft.method_1493()) return

        // Resumes the current bubble, or else wraps and starts the next waiting one in this same
        // tick. Wrapping must come first because length and typing read the wrapped lines.
        val bubble = current ?: waiting.removeFirstOrNull()?.also { start(minecraft, it) }
            ?: return
        // Gone, or unloaded mid-line - there is no audience left for the rest of it.
        val miner = level.method_8469(bubble.minerId)?.takeUnless { it.method_31481() }
        if (miner == null) {
            // Sends the current line and every waiting line to the chat so none is lost with the
            // speaker. Lines already sent are skipped by inChat.
            toChat(minecraft, bubble)
            waiting.forEach { toChat(minecraft, it) }
            current = null
            waiting.clear()
            return
        }

        bubble.age++

        if (!bubble.typed) {
            type(bubble, miner)
            if (bubble.typed) {
                bubble.typedAt = bubble.age
                // Chat gets the line when its last letter lands, not when it arrives.
                toChat(minecraft, bubble)
            }
            // The tick that finishes typing does not count toward holding. heldFor starts from
            // typedAt.
            return
        }

        // A cut-off line vanishes shortly after it's typed, without fading.
        val heldFor = bubble.age - bubble.typedAt
        if (bubble.cut) {
            if (heldFor >= CUT_HOLD_TICKS) current = null
            return
        }
        // Already fading: it finishes at its pace either way.
        if (bubble.fadeFrom >= 0) {
            if (bubble.age >= bubble.fadeFrom + bubble.fadeTicks) current = null
            return
        }
        // With another line waiting, fade quickly once this one has been
        // readable for a moment; otherwise hold for the full time.
        when {
            // This check comes before the full hold. With a queue, a bubble fades after
            // MIN_READ_TICKS even when its own holdTicks is longer, e.g. 70 for a 40-character
            // line.
            waiting.isNotEmpty() && heldFor >= MIN_READ_TICKS -> {
                bubble.fadeFrom = bubble.age
                bubble.fadeTicks = QUICK_FADE_TICKS
            }
            heldFor >= bubble.holdTicks -> {
                bubble.fadeFrom = bubble.age
                bubble.fadeTicks = FADE_OUT_TICKS
            }
        }
    }

    /** Wraps the bubble's text and makes it the current one. */
    private fun start(minecraft: class_310, bubble: Bubble) {
        val font = minecraft.field_1772
        bubble.lines = font.method_27527()
            .method_27498(bubble.text, MAX_WIDTH, class_2583.field_24360)
            .map { it.string }
        bubble.width = bubble.lines.maxOfOrNull { font.method_1727(it) } ?: 0
        current = bubble
    }

    private fun type(bubble: Bubble, miner: class_1297) {
        val before = bubble.shown.toInt()
        // Capped at length, so shown never overshoots. At 1.5 letters a tick, a 30-letter calm
        // line types in 20 ticks.
        bubble.shown = (bubble.shown + speed(bubble)).coerceAtMost(bubble.length.toFloat())
        val now = bubble.shown.toInt()

        // One blip every LETTERS_PER_BLIP letters, spaces not counted.
        var sounded = false
        for (index in before until now) {
            val letter = charAt(bubble, index)
            if (letter.isWhitespace()) continue
            // The closing dash of a cut-off line is silent.
            if (bubble.cut && index == bubble.length - 1) continue
            // The count carries over between ticks, so the 1st, 3rd, 5th non-space letters blip.
            // At most one blip sounds per tick, however many letters pass.
            if (bubble.letters++ % LETTERS_PER_BLIP == 0) sounded = true
        }
        if (sounded) voice(bubble, miner)

        // A line with no wrapped text has length 0 and counts as typed on its first tick.
        if (now >= bubble.length) bubble.typed = true
    }

    private fun speed(bubble: Bubble): Float =
        when (bubble.mood) {
            MinerSpeech.Mood.CALM -> MinerSpeech.CALM_CHARS_PER_TICK

            MinerSpeech.Mood.FAREWELL -> MinerSpeech.FAREWELL_CHARS_PER_TICK

            MinerSpeech.Mood.EAGER -> when {
                bubble.hesitation > 0 -> {
                    bubble.hesitation--
                    0f
                }
                random.method_43057() < EAGER_HESITATION_CHANCE -> {
                    // The tick that starts a hesitation also returns 0, so the stall lasts one
                    // tick longer than hesitation.
                    bubble.hesitation = EAGER_HESITATION_MIN_TICKS + random.method_43048(EAGER_HESITATION_EXTRA_TICKS + 1)
                    0f
                }
                else -> class_3532.method_16439(random.method_43057(), EAGER_MIN_SPEED, EAGER_MAX_SPEED)
            }
        }

    /** Character at a position across the wrapped lines, or a space past the end. */
    private fun charAt(bubble: Bubble, index: Int): Char {
        // Positions count the wrapped lines end to end, the same way as length and render, not the
        // raw text.
        var rest = index
        for (line in bubble.lines) {
            if (rest < line.length) return line[rest]
            rest -= line.length
        }
        return ' '
    }

    private fun voice(bubble: Bubble, miner: class_1297) {
        val pitch = when (bubble.mood) {
            // Calm pitch spans 0.94 to 1.06. Eager pitch spans 0.78 to 1.06.
            MinerSpeech.Mood.CALM -> 1f + (random.method_43057() * 2 - 1) * CALM_PITCH_SPREAD
            // This returns from voice, so no sound is played.
            MinerSpeech.Mood.FAREWELL -> return // farewells are silent
            MinerSpeech.Mood.EAGER -> EAGER_PITCH + (random.method_43057() * 2 - 1) * EAGER_PITCH_SPREAD
        }
        miner.method_37908().method_8486(
            miner.method_23317(), miner.method_23320(), miner.method_23321(),
            ModSounds.MINER_VOICE, class_3419.field_15254,
            1f, pitch, false,
        )
    }

    private fun toChat(minecraft: class_310, bubble: Bubble) {
        if (bubble.inChat) return
        bubble.inChat = true
        minecraft.field_1705.method_1743().method_1812(MinerSpeech.chatLine(bubble.line))
    }

    fun render(miner: class_1297, poseStack: class_4587, buffers: class_4597, partialTick: Float, dispatcher: class_898, font: class_327) {
        val bubble = current ?: return
        // Called for every miner; only the one whose id matches the current bubble draws.
        if (bubble.minerId != miner.method_5628() || bubble.lines.isEmpty()) return
        if (dispatcher.method_23168(miner) > MAX_DISTANCE_SQR) return

        val alpha = bubble.alpha(partialTick)
        val textAlpha = (alpha * 255).toInt()
        if (textAlpha < 5) return
        // Faint copy that shows through walls.
        val behind = (alpha * SEE_THROUGH_ALPHA).toInt()
        // Background opacity also follows the bubble's fade.
        val background = (class_310.method_1551().field_1690.method_19343(0.25f) * alpha * 255).toInt()

        poseStack.method_22903()
        poseStack.method_22904(0.0, miner.method_17682() + 0.5, 0.0)
        poseStack.method_22907(dispatcher.method_24197())
        // Negative x and y make text run rightward and downward. 40 font units make one block.
        poseStack.method_22905(-0.025f, -0.025f, 0.025f)

        val matrix = poseStack.method_23760().method_23761()
        val height = bubble.lines.size * LINE_HEIGHT
        val left = -bubble.width / 2f
        // The text sits above the origin: three lines span from -30 up to 0.
        val top = -height.toFloat()

        if (background > 0) {
            val argb = background shl 24
            val buffer = buffers.getBuffer(class_1921.method_49046())
            // The background quad reaches one unit past the text on each side and above it.
            buffer.method_22918(matrix, left - 1, top - 1, 0.01f).method_39415(argb).method_22916(LIGHT).method_1344()
            buffer.method_22918(matrix, left - 1, 0f, 0.01f).method_39415(argb).method_22916(LIGHT).method_1344()
            buffer.method_22918(matrix, left + bubble.width + 1, 0f, 0.01f).method_39415(argb).method_22916(LIGHT).method_1344()
            buffer.method_22918(matrix, left + bubble.width + 1, top - 1, 0.01f).method_39415(argb).method_22916(LIGHT).method_1344()
        }

        // Only the letters typed so far are drawn.
        var remaining = bubble.shown.toInt()
        bubble.lines.forEachIndexed { index, line ->
            if (remaining <= 0) return@forEachIndexed
            val visible = if (remaining >= line.length) line else line.take(remaining)
            // Goes to zero or below after the last partly typed line, which stops further lines
            // from drawing.
            remaining -= line.length
            val y = top + index * LINE_HEIGHT
            // behind is alpha times 32, so the see-through copy only draws while alpha is at least
            // 5/32.
            if (behind >= 5) {
                font.method_27521(visible, left, y, (behind shl 24) or TEXT_RGB, false, matrix, buffers, class_327.class_6415.field_33994, 0, LIGHT)
            }
            font.method_27521(visible, left, y, (textAlpha shl 24) or TEXT_RGB, false, matrix, buffers, class_327.class_6415.field_33993, 0, LIGHT)
        }
        poseStack.method_22909()
    }

    private const val TEXT_RGB = 0x00FFFFFF
    private const val SEE_THROUGH_ALPHA = 32
    private const val LIGHT = 0x00F000F0

    /**
     * One spoken line and its typing and fading state.
     *
     * @property lines  the wrapped text, set when the bubble starts
     * @property width  pixel width of the widest wrapped line
     * @property shown  letters revealed so far - fractional, so slow typing still moves
     * @property hesitation ticks left frozen mid-hesitation
     * @property letters non-space letters voiced so far
     * @property typed  every letter is out; what's left is holding and fading
     * @property typedAt the tick the last letter landed
     * @property inChat already sent to the chat log (it never replays a line)
     * @property fadeFrom the tick this bubble started fading, or -1
     * @property fadeTicks how long the fade takes from there
     */
    @Environment(EnvType.CLIENT)
    private class Bubble(val minerId: Int, val line: class_2561, val mood: MinerSpeech.Mood) {
        /**
         * Trailing spaces are dropped so they neither hide the cut mark nor lengthen the hold.
         */
        val text: String = line.string.trimEnd()
        /** Ends in a dash: the speaker was cut off. */
        val cut: Boolean = text.endsWith(CUT_MARK)
        var lines: List<String> = emptyList()
        val length: Int get() = lines.sumOf { it.length }
        var width: Int = 0
        var age: Int = 0
        var shown: Float = 0f
        var hesitation: Int = 0
        var letters: Int = 0
        var typed: Boolean = false
        var typedAt: Int = 0
        var inChat: Boolean = false
        var fadeFrom: Int = -1
        var fadeTicks: Int = FADE_OUT_TICKS

        /**
         * For a 40-character text, 50 + 40 × 0.5 = 70 ticks.
         */
        val holdTicks: Int get() = HOLD_TICKS + (text.length * HOLD_TICKS_PER_CHAR).toInt()

        fun alpha(partialTick: Float): Float {
            val time = age + partialTick
            // Reaches full opacity 4 ticks after the bubble starts.
            val fadeIn = (time / FADE_IN_TICKS).coerceIn(0f, 1f)
            // With fadeFrom 100 and fadeTicks 20, at time 110 this gives 0.5.
            val fadeOut = if (fadeFrom < 0) 1f else 1f - ((time - fadeFrom) / fadeTicks).coerceIn(0f, 1f)
            return fadeIn * fadeOut
        }
    }
}

/*
 * Runs a visitor that follows one player, plays sounds sent only to that player, throws notes and
 * speaks queued lines when used. Each visit tick refreshes the mood from the player's stored level
 * every 20 ticks, then runs sounds, the instruction throw, a patience countdown and a possible
 * goodbye, and last steps the speech queue. The talk path fills the queue with lines, notes and a
 * paper hand-off, and tickSpeech takes one item each time lineCountdown runs out. Per-player data
 * from AbuseData is saved with method_80 after each change, and once a goodbye queue drains the
 * miner is marked gone and leaves.
 */
package renlera.dioriteisntuseless.entity

import renlera.dioriteisntuseless.abuse.AbuseData
import renlera.dioriteisntuseless.abuse.AbuseMode
import renlera.dioriteisntuseless.abuse.visitor.MinerNotes
import renlera.dioriteisntuseless.abuse.visitor.MinerQuests
import renlera.dioriteisntuseless.abuse.visitor.MinerSpeech
import renlera.dioriteisntuseless.abuse.visitor.MinerState
import renlera.dioriteisntuseless.abuse.world.Visibility
import renlera.dioriteisntuseless.entity.ai.MinerGoals
import renlera.dioriteisntuseless.registry.ModItems
import renlera.dioriteisntuseless.registry.ModSounds

import kotlin.collections.ArrayDeque
import kotlin.math.cos
import kotlin.math.sin

import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1299
import net.minecraft.class_1306
import net.minecraft.class_1330
import net.minecraft.class_1408
import net.minecraft.class_1409
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_238
import net.minecraft.class_243
import net.minecraft.class_2561
import net.minecraft.class_2680
import net.minecraft.class_2767
import net.minecraft.class_2902
import net.minecraft.class_2940
import net.minecraft.class_2943
import net.minecraft.class_2945
import net.minecraft.class_3222
import net.minecraft.class_3414
import net.minecraft.class_3419
import net.minecraft.class_3532
import net.minecraft.class_4538
import net.minecraft.class_7
import net.minecraft.class_7923

class TheMinerEntity(type: class_1299<out TheMinerEntity>, level: class_1937) : VisitorEntity(type, level) {

    /**
     * Once true the greeting is skipped on later talks; sayGoodbye also sets it.
     */
    private var talked = false
    /**
     * Pending speech in play order; any item here makes busy true, which blocks talk and the
     * instruction throw.
     */
    private val speech = ArrayDeque<Said>()
    /**
     * Ticks until the next queued item plays: the duration MinerSpeech.say returns for a line, 1
     * after a note, NOTE_PAUSE_TICKS after a paper.
     */
    private var lineCountdown = 0

    /**
     * Set once the farewell is queued; stops patience, blocks talk from cancelling the leave, and
     * makes tickSpeech call leave when the queue drains.
     */
    private var sayingGoodbye = false

    /**
     * Fixed at arrival; picks the roam radius and which positions method_6144 allows, so the miner
     * stays in the open or stays under cover.
     */
    private var arrivedCovered = false

    /**
     * Set by foresee and cleared by visitTick when omenTicks counts down to zero.
     */
    var omenSpot: class_243? = null
        private set
    private var omenTicks = 0

    /**
     * Patience only counts after this is set, either by the player seeing the miner or by the
     * instruction throw.
     */
    private var noticed = false

    /**
     * Counts quiet ticks near a noticed player; reset by talk and while busy, and reaching
     * NO_RESPONSE_TICKS calls leave.
     */
    private var unansweredTicks = 0

    private var instructionsDone = false

    private var tapCountdown = 0
    private var dripCountdown = 0

    // Halved so that tickCount - lastHmmAt cannot overflow
    private var lastHmmAt = Int.MIN_VALUE / 2

    override val busy: Boolean get() = speech.isNotEmpty()

    val isTalking: Boolean get() = busy

    init {
        method_5941(class_7.field_18, -1.0f)
    }

    companion object {

        /**
         * Mood kept as the enum ordinal in one byte; the mood getter maps it back.
         */
        private val DATA_MOOD: class_2940<Byte> =
            class_2945.method_12791(TheMinerEntity::class.java, class_2943.field_13319)

        /**
         * Squared horizontal step per tick; 2.5E-7 is 0.0005 squared, so any move over 0.0005
         * blocks counts as moving.
         */
        private const val MOVING_SQR = 2.5E-7

        /**
         * 20 times 15, so 300 quiet ticks before the miner gives up.
         */
        const val NO_RESPONSE_TICKS = 20 * 15

        const val NOTICE_DISTANCE = 8.0
        private const val THROW_DISTANCE = 6.0
        private const val INSTRUCTIONS_CHECK_TICKS = 10

        private const val NOTE_PAUSE_TICKS = 30
        private const val GOODBYE_DISTANCE = 8.0f

        const val AI_RANGE = 24.0
        private const val ROAM_RADIUS = 6
        private const val COVERED_ROAM_RADIUS = 3

        private const val MOOD_CHECK_TICKS = 20

        /**
         * In each 14-tick cycle the first 5 ticks run at 0.3 of normal speed, giving a dragging
         * step.
         */
        private const val LIMP_CYCLE_TICKS = 14
        private const val LIMP_DRAG_TICKS = 5
        private const val LIMP_DRAG_SPEED = 0.3f

        /**
         * Offsets from the player's feet used by lookPointOn, the height as a fraction of
         * method_5751.
         */
        private const val HAND_SIDE = 0.35
        private const val HAND_FORWARD = 0.20
        private const val HAND_HEIGHT = 0.55

        private const val BUBBLE_ROOM = 2.0

        const val MOVEMENT_SPEED = 0.25

        /**
         * Drip gap is 20 to 80 ticks; DRIP_SPREAD is the sideways reach of each drip in blocks.
         */
        private const val DRIP_MIN_TICKS = 20
        private const val DRIP_EXTRA_TICKS = 60

        private const val DRIP_SPREAD = 2.5

        /**
         * Tap gap is 30 to 100 ticks, a double tap follows after 5 to 10, and after a pause taps
         * resume after 40 to 100.
         */
        private const val TAP_MIN_TICKS = 30
        private const val TAP_EXTRA_TICKS = 70

        private const val TAP_DOUBLE_CHANCE = 0.25f

        private const val TAP_DOUBLE_MIN_TICKS = 5
        private const val TAP_DOUBLE_EXTRA_TICKS = 5

        private const val TAP_RESUME_MIN_TICKS = 40
        private const val TAP_RESUME_EXTRA_TICKS = 60

        private const val TOOLS_CHANCE = 0.6f

        private const val HMM_COOLDOWN_TICKS = 20

    }

    override fun method_5693() {
        super.method_5693()
        // Registers the mood byte with CALM as its start value after the parent's entries.
        field_6011.method_12784(DATA_MOOD, MinerSpeech.Mood.CALM.ordinal.toByte())
    }

    val mood: MinerSpeech.Mood
        get() {
            val all = MinerSpeech.Mood.entries
            val raw = field_6011.method_12789(DATA_MOOD)
            // A byte outside the enum's range, negative included, falls back to CALM instead of
            // throwing.
            return if (raw in all.indices) all[raw.toInt()] else MinerSpeech.Mood.CALM
        }

    val nearPlayer: class_3222?
        get() {
            val p = visiting ?: return null
            if (!p.method_5805() || p.method_7325()) return null
            // Squared compare: beyond 24 blocks, 576 squared, the player counts as absent.
            if (method_5858(p) > AI_RANGE * AI_RANGE) return null
            return p
        }

    override fun method_5959() {
        MinerGoals.addTo(this, field_6201)
    }

    override fun method_5965(level: class_1937): class_1408 {
        val nav = class_1409(this, level)
        nav.method_6363(false)
        nav.method_35139(false)
        nav.method_6354(false)
        return nav
    }

    override fun onArrival(player: class_3222) {
        val server = player.field_13995
        val data = AbuseData.get(server)
        MinerQuests.takePapers(player, data.get(player.method_5667()))
        data.method_80()

        // Cover is read before roamHere so the roam radius matches the arrival spot; the mood is
        // set here instead of waiting for the next 20-tick check.
        arrivedCovered = isCovered(method_24515())
        roamHere()
        updateMood(player)

        // Seeds the sound timers: first drip in 20 to 80 ticks, first tap in 40 to 100.
        dripCountdown = DRIP_MIN_TICKS + field_5974.method_43048(DRIP_EXTRA_TICKS + 1)
        tapCountdown = TAP_RESUME_MIN_TICKS + field_5974.method_43048(TAP_RESUME_EXTRA_TICKS + 1)
    }

    private fun roamHere() {
        // Covered arrivals roam within 3 blocks of the current block, open ones within 6.
        val radius = if (arrivedCovered) COVERED_ROAM_RADIUS else ROAM_RADIUS
        method_18408(method_24515(), radius)
    }

    override fun onLeave() {
        method_35055()
    }

    // Only walk where the cover matches the spot he arrived at
    override fun method_6144(pos: class_2338, level: class_4538): Float {
        if (isCovered(pos) == arrivedCovered) return 0f
        return Float.NEGATIVE_INFINITY
    }

    private fun isCovered(pos: class_2338): Boolean {
        // Covered means the column's top from the heightmap sits above the block: top 70 at y 64
        // is covered, top 64 at y 64 is not.
        val top = method_37908().method_8624(class_2902.class_2903.field_13203, pos.method_10263(), pos.method_10260())
        return top > pos.method_10264()
    }

    override fun method_5850(): Int = 1

    override fun method_6029(): Float {
        // Example: tick 17 gives 17 % 14 = 3, under 5, so speed is scaled; tick 20 gives 6, full
        // speed.
        val limping = field_6012 % LIMP_CYCLE_TICKS < LIMP_DRAG_TICKS
        return if (limping) super.method_6029() * LIMP_DRAG_SPEED else super.method_6029()
    }

    /**
     * Box raised 2 blocks upward, room for the speech bubble above the head.
     */
    override fun method_5830(): class_238 = super.method_5830().method_1012(0.0, BUBBLE_ROOM, 0.0)

    override fun method_5963(): class_1330 = MinerBodyControl(this)

    /**
     * Replaces the body turning so a miner standing still in farewell mood turns his body after
     * his head.
     */
    private class MinerBodyControl(private val miner: TheMinerEntity) :
        class_1330(miner) {

        override fun method_6224() {

            // Squared horizontal distance from the previous tick's x and z, compared with
            // MOVING_SQR.
            val moving =
                (miner.method_23317() - miner.field_6014) * (miner.method_23317() - miner.field_6014) +
                (miner.method_23321() - miner.field_5969) * (miner.method_23321() - miner.field_5969) > MOVING_SQR

            // Standing still while saying farewell: the body follows the head
            if (miner.mood == MinerSpeech.Mood.FAREWELL && !moving) {

                // Body yaw moves toward head yaw by at most method_5986 degrees this tick, and the
                // parent turning is skipped.
                miner.field_6283 = class_3532.method_20306(miner.field_6283, miner.field_6241, miner.method_5986().toFloat())
                return
            }
            super.method_6224()
        }
    }

    override fun visitTick(player: class_3222) {
        if (field_6012 % MOOD_CHECK_TICKS == 0) {
            updateMood(player)
        }

        // Reads as farewell-and-not-leaving, or no near player; either case calls method_6340 on
        // field_6189.
        if (mood == MinerSpeech.Mood.FAREWELL && !isLeaving || nearPlayer == null) {
            field_6189.method_6340()
        }

        // Zero means no omen pending and is skipped; a count of 1 clears omenSpot on the next
        // tick.
        if (omenTicks > 0 && --omenTicks == 0) omenSpot = null

        tickSounds()
        tickInstructions(player)
        tickPatience(player)

        // Goodbye starts only once, within 8 blocks, with the player possibly able to see the box,
        // and only in farewell mood.
        if (!sayingGoodbye && method_5739(player) <= GOODBYE_DISTANCE &&
            Visibility.mightSee(player, method_5829()) && mood == MinerSpeech.Mood.FAREWELL) sayGoodbye(player)

        // Speech runs last so a goodbye queued this tick can begin playing at once.
        tickSpeech(player)
    }

    private fun tickInstructions(p: class_3222) {
        if (instructionsDone) return

        // Checked every 10 ticks, and only while idle, staying and not in farewell mood.
        if (field_6012 % INSTRUCTIONS_CHECK_TICKS != 0) return
        if (busy || isLeaving) return
        if (mood == MinerSpeech.Mood.FAREWELL) return

        val data = AbuseData.get(p.field_13995)
        val miner = data.get(p.method_5667()).miner
        // A note already given in saved data ends this check for good without a throw.
        if (MinerNotes.given(miner, MinerNotes.Note.INSTRUCTIONS)) { instructionsDone = true; return }
        // Needs the player within 6 blocks, 36 squared, and method_6057 to pass before throwing.
        if (method_5858(p) > THROW_DISTANCE * THROW_DISTANCE) return

        if (!method_6057(p)) return
        method_6104(class_1268.field_5808)

        MinerNotes.throwTo(p, this, miner, MinerNotes.Note.INSTRUCTIONS)
        MinerQuests.tossFirstPaper(p, this, data.get(p.method_5667()))
        data.method_80()
        // Marks noticed too, so the patience countdown starts with the throw.
        instructionsDone = true
        noticed = true
    }

    private fun tickPatience(p: class_3222) {
        if (isLeaving || sayingGoodbye) return

        if (busy) {
            unansweredTicks = 0
            return
        }

        // Example: a noticed player standing within 8 blocks and silent for 300 ticks makes the
        // miner leave; stepping beyond 8 blocks pauses the count without resetting it.
        if (!noticed && Visibility.sees(p, method_5829())) noticed = true
        if (!noticed) return

        if (method_5858(p) > NOTICE_DISTANCE * NOTICE_DISTANCE) return

        if (++unansweredTicks >= NO_RESPONSE_TICKS) leave()
    }

    private fun tickSounds() {
        val p = nearPlayer ?: return

        if (mood == MinerSpeech.Mood.FAREWELL) return

        if (--dripCountdown <= 0) {
            dripCountdown = DRIP_MIN_TICKS + field_5974.method_43048(DRIP_EXTRA_TICKS + 1)
            playTo(
                p, ModSounds.MINER_DRIP,
                method_23317() + (field_5974.method_43058() * 2 - 1) * DRIP_SPREAD,
                method_23318() + 1.5 + field_5974.method_43058() * 1.5,
                method_23321() + (field_5974.method_43058() * 2 - 1) * DRIP_SPREAD,
                pitch = 0.9f + field_5974.method_43057() * 0.2f,
            )
        }

        // Tapping waits for calm mood, no speech and method_6357 on field_6189; otherwise the
        // timer is reseeded to 40 to 100 so taps resume only after a pause.
        if (mood != MinerSpeech.Mood.CALM || isTalking || !field_6189.method_6357()) {
            tapCountdown = TAP_RESUME_MIN_TICKS + field_5974.method_43048(TAP_RESUME_EXTRA_TICKS + 1)
            return
        }
        if (--tapCountdown > 0) return

        playTo(p, ModSounds.MINER_TAP, method_23317(), method_23318() + 0.5, method_23321(), volume = 0.8f + field_5974.method_43057() * 0.2f, pitch = 0.9f + field_5974.method_43057() * 0.2f)
        // One time in four the next tap comes 5 to 10 ticks later as a double tap, otherwise 30 to
        // 100.
        tapCountdown =
            if (field_5974.method_43057() < TAP_DOUBLE_CHANCE) TAP_DOUBLE_MIN_TICKS + field_5974.method_43048(TAP_DOUBLE_EXTRA_TICKS + 1)
            else TAP_MIN_TICKS + field_5974.method_43048(TAP_EXTRA_TICKS + 1)
    }

    override fun method_5712(pos: class_2338, state: class_2680) {
        val p = nearPlayer ?: return
        if (mood == MinerSpeech.Mood.FAREWELL) return
        // Called per step: the lantern sound always plays, the tools sound six times in ten.
        playTo(p, ModSounds.MINER_LANTERN, method_23317(), method_23318() + 1.0, method_23321(), pitch = 0.9f + field_5974.method_43057() * 0.2f)
        if (field_5974.method_43057() < TOOLS_CHANCE) playTo(
            p, ModSounds.MINER_TOOLS, method_23317(), method_23318() + 0.9, method_23321(), pitch = 0.85f + field_5974.method_43057() * 0.3f,
        )
    }

    private fun hmm() {
        val p = nearPlayer ?: return
        if (mood == MinerSpeech.Mood.FAREWELL) return
        // Example: at tick 100 with lastHmmAt 90 the gap is 10, under 20, so nothing plays.
        if (field_6012 - lastHmmAt < HMM_COOLDOWN_TICKS) return
        lastHmmAt = field_6012
        playTo(p, ModSounds.MINER_HMM, method_23317(), method_23320(), method_23321(), pitch = 0.95f + field_5974.method_43057() * 0.1f)
    }

    // Sent to this one player only
    private fun playTo(p: class_3222, sound: class_3414, x: Double, y: Double, z: Double, volume: Float = 1f, pitch: Float = 1f) {
        // The packet carries the sound's registry entry, position, volume, pitch and a fresh
        // random long from field_5974.
        p.field_13987.method_14364(
            class_2767(
                class_7923.field_41172.method_47983(sound), class_3419.field_15254,
                x, y, z, volume, pitch, field_5974.method_43055(),
            )
        )
    }

    private fun updateMood(player: class_3222) {
        val server = player.field_13995
        val data = AbuseData.get(server)
        val next = MinerSpeech.mood(data.get(player.method_5667()).level)
        // Writes the byte only when the mood changes.
        if (next == mood) return
        field_6011.method_12778(DATA_MOOD, next.ordinal.toByte())
    }

    fun foresee(spot: class_243, ticks: Int) {
        omenSpot = spot
        omenTicks = ticks
    }

    fun lookPointOn(player: class_1657): class_243 {
        val held = player.method_6047()
        // Main hand when it holds a dioritine tool, else the other hand when that holds one, else
        // the eye position.
        val hand =
            if (isDioritineTool(held)) player.method_6068()
            else {
                val other = player.method_6079()
                if (isDioritineTool(other)) player.method_6068().method_5928()
                else return player.method_33571()
            }

        val yaw = Math.toRadians(player.field_6283.toDouble())
        val side = if (hand == class_1306.field_6183) HAND_SIDE else -HAND_SIDE

        // Offsets turned by body yaw: at yaw 0, x is the player's x minus the side offset and z is
        // 0.20 ahead.
        return class_243(
            player.method_23317() - cos(yaw) * side - sin(yaw) * HAND_FORWARD,
            player.method_23318() + player.method_5751() * HAND_HEIGHT,
            player.method_23321() - sin(yaw) * side + cos(yaw) * HAND_FORWARD,
        )
    }

    private fun isDioritineTool(stack: class_1799): Boolean =
        stack.method_31574(ModItems.DIORITINE_AXE) || stack.method_31574(ModItems.DIORITINE_PICKAXE)

    override fun use(player: class_1657, hand: class_1268): class_1269 {
        // Returns field_5812 when field_9236 is set; players other than the visited one get
        // field_5814.
        if (method_37908().field_9236) return class_1269.field_5812
        if (player !is class_3222) return class_1269.field_5814
        if (player.method_5667() != visitedPlayer) return class_1269.field_5814
        AbuseMode.guard("miner talk") {
            talk(player)
        }
        return class_1269.field_21466
    }

    private fun talk(player: class_3222) {
        // Ignored while speech is queued or AbuseMode is off; talking during a leave that is not a
        // goodbye cancels it and roams here again.
        if (busy) return
        if (!AbuseMode.active) return
        if (isLeaving) {
            if (sayingGoodbye) return
            stay()
            roamHere()
        }
        unansweredTicks = 0
        val server = player.field_13995
        val data = AbuseData.get(server)
        val state = data.get(player.method_5667())
        // Mood taken straight from the stored level, so it is current even between the 20-tick
        // refreshes.
        val mood = MinerSpeech.mood(state.level)

        if (!talked) {

            val greeting = MinerSpeech.greeting(
                player, state.miner, mood,
                !MinerNotes.given(state.miner, MinerNotes.Note.WARNING),
            )
            for (line in greeting.lines) speech.add(Said.Line(line))
            // A cut-off greeting queues the WARNING note after its lines.
            if (greeting.cutOff) handOver(state.miner, MinerNotes.Note.WARNING)
        }

        // Quest type kept from before onTalk: a new non-empty quest plays hmm, and a change from a
        // non-empty quest outside farewell queues the MINE note.
        val before = state.miner.questType
        for (line in MinerQuests.onTalk(player, state, mood)) speech.add(Said.Line(line))
        MinerQuests.sendNote(player, method_5628(), state)
        if (state.miner.questType.isNotEmpty() && state.miner.questType != before) hmm()

        if (before.isNotEmpty() && state.miner.questType != before && mood != MinerSpeech.Mood.FAREWELL) {
            handOver(state.miner, MinerNotes.Note.MINE)
        }

        if (state.level == MinerNotes.LEVEL_3_NOTE_LEVEL) handOver(state.miner, MinerNotes.Note.LEVEL_3)

        // The paper item is queued at most once while a paper is held.
        if (state.miner.paperHeld && Said.Paper !in speech) speech.add(Said.Paper)

        talked = true
        data.method_80()

        // Farewell mood turns the talk into a goodbye; otherwise method_6340 runs on field_6189.
        if (mood == MinerSpeech.Mood.FAREWELL) {
            if (!sayingGoodbye) sayGoodbye(player)
        } else {
            field_6189.method_6340()
        }
    }

    private fun sayGoodbye(player: class_3222) {
        sayingGoodbye = true
        // Marks talked so no greeting can be queued behind the farewell lines.
        talked = true
        for (line in MinerSpeech.farewell()) speech.add(Said.Line(line))
        val server = player.field_13995
        handOver(AbuseData.get(server).get(player.method_5667()).miner, MinerNotes.Note.FAREWELL)
    }

    private fun handOver(miner: MinerState, note: MinerNotes.Note) {
        // A note is skipped when saved data says it was given or when it is already queued, so it
        // never repeats.
        if (MinerNotes.given(miner, note)) return
        if (speech.any { it is Said.Note && it.note == note }) return
        speech.add(Said.Note(note))
    }

    private fun tickSpeech(p: class_3222) {
        if (speech.isEmpty()) return
        // One item plays per countdown expiry.
        if (--lineCountdown > 0) return

        when (val line = speech.removeFirst()) {
            is Said.Line -> {
                lineCountdown = MinerSpeech.say(p, method_5628(), line.text, mood)
            }
            is Said.Note -> {

                val data = AbuseData.get(p.field_13995)
                val lines = MinerNotes.lines(p, data.get(p.method_5667()).miner, line.note)
                // A null result queues nothing, but the note is still consumed and data saved.
                if (lines != null) {

                    // Pushed to the front in reverse so they play in order
                    for (i in lines.indices.reversed()) speech.addFirst(Said.Line(lines[i]))
                }
                data.method_80()
                // One tick so the note's first line starts on the next tick.
                lineCountdown = 1
            }
            Said.Paper -> {
                val data = AbuseData.get(p.field_13995)
                MinerQuests.handPaper(p, this, data.get(p.method_5667()))
                data.method_80()
                lineCountdown = NOTE_PAUSE_TICKS
            }
        }

        // Checked after this tick's item so lines pushed by a final note keep the miner here until
        // they play.
        if (speech.isEmpty() && sayingGoodbye) {
            val data = AbuseData.get(p.field_13995)
            data.get(p.method_5667()).miner.gone = true
            data.method_80()
            leave()
        }
    }

    /**
     * Paper is a single object, so the membership check in talk compares by identity.
     */
    private sealed interface Said {
        class Line(val text: class_2561) : Said
        class Note(val note: MinerNotes.Note) : Said
        object Paper : Said
    }

}

package renlera.dioriteisntuseless.abuse.visitor

import renlera.dioriteisntuseless.abuse.PlayerAbuse
import renlera.dioriteisntuseless.item.MinerJobPaperItem
import renlera.dioriteisntuseless.network.MinerNotePacket
import renlera.dioriteisntuseless.registry.ModEntities
import renlera.dioriteisntuseless.registry.ModItems
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_124
import net.minecraft.class_1297
import net.minecraft.class_1309
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.class_5250

/**
 * The Miner's job-paper contracts. [onTalk] completes the job as soon as the
 * player speaks to the Miner with it finished, pays out the reward and assigns
 * the next job.
 *
 * The three job kinds are deliberately different:
 *
 *  * [Type.FELL_TREES] / [Type.STRIKES] count *forward* from assignment against
 *    the player's abuse counters.
 *  * [Type.BRING_CRYSTALS] counts the diorite crystals actually sitting in the
 *    player's inventory at talk time, and consumes them on completion.
 */
object MinerQuests {
    /**
     * The ids are stored in MinerState.questType and lastQuestType and are used in translation
     * keys, so renaming one orphans saved jobs and their lines.
     */
    enum class Type(val id: String) {
        FELL_TREES("fell_trees"),
        STRIKES("strikes"),
        BRING_CRYSTALS("bring_crystals");

        companion object {
            fun byId(id: String): Type? = entries.firstOrNull { it.id == id }
        }
    }

    private const val LANG = "chat.dioriteisntuseless.miner"

    /** A tier offers a target and a reward; the reward is a coin flip between currencies. */
    private class Tier(val amount: Int, val emeralds: Int, val iron: Int)

    /**
     * Each tier is target, emeralds, iron. For example, FELL_TREES Tier(5, 3, 8) means fell 5
     * trees for 3 emeralds or 8 iron.
     */
    private val TIERS = mapOf(
        Type.FELL_TREES to listOf(Tier(3, 2, 5), Tier(5, 3, 8), Tier(8, 5, 12)),
        Type.STRIKES to listOf(Tier(5, 2, 5), Tier(10, 3, 8), Tier(15, 5, 12)),
        Type.BRING_CRYSTALS to listOf(Tier(32, 3, 8), Tier(64, 6, 16))
    )

    private fun paper(miner: MinerState) = MinerJobPaperItem.create(ModItems.MINER_JOB_PAPER, miner)

    // --- Hand-in (talking to the Miner) ---------------------------------

    /**
     * Runs the hand-in/reward then the fresh-or-reminder quest lines, in that
     * order — a finished job pays out and the next job follows the same
     * talk. A farewell still pays out but skips the quest lines.
     */
    fun onTalk(player: class_3222, state: PlayerAbuse, mood: MinerSpeech.Mood): List<class_2561> {
        val lines = mutableListOf<class_2561>()
        val miner = state.miner
        val active = Type.byId(miner.questType)

        // The hand-in comes first and clears the job, so the questType re-read below is empty and
        // the same talk assigns the next job.
        if (active != null && tryFinish(player, state, active)) {
            lines += class_2561.method_43469("$LANG.quest.done${mood.suffix}", reward(miner))
            pay(player, miner)
            miner.clearQuest()
        }

        // No new job or reminder on a farewell.
        if (mood == MinerSpeech.Mood.FAREWELL) return lines

        val current = Type.byId(miner.questType)
        if (current == null) {
            assign(player, state)
            lines += class_2561.method_43469("$LANG.quest.new${mood.suffix}", description(miner), reward(miner))
        } else {
            lines += class_2561.method_43469(
                "$LANG.quest.reminder${mood.suffix}",
                description(miner), progress(player, state, current), miner.questAmount
            )
        }
        return lines
    }

    // --- Progress notice --------------------------------------------------

    /**
     * Runs after one of the supported abuse actions has been counted. When the
     * counted progress reaches the target exactly, the player is told the job
     * is finished.
     */
    fun onAbuseAction(player: class_3222, state: PlayerAbuse) {
        val active = Type.byId(state.miner.questType) ?: return // no active job

        // Crystal jobs are counted from the inventory, not from abuse actions
        if (active == Type.BRING_CRYSTALS) return

        // This uses equality rather than >= so the notice fires once, on the action that reaches
        // the target, and not again on later actions.
        if (counter(state, active) - state.miner.questStart == state.miner.questAmount.toLong()) {
            player.method_7353(
                class_2561.method_43469(
                    "$LANG.quest.finished",
                    description(state.miner),
                    ModEntities.THE_MINER.method_5897()
                ).method_27692(class_124.field_1080),
                true
            )
        }
    }

    // --- Job note ---------------------------------------------------------

    /**
     * Shows the current job on the player's HUD note for the Miner with [minerId]; with no job
     * active, an empty body hides the note.
     */
    fun sendNote(player: class_3222, minerId: Int, state: PlayerAbuse) {
        if (!ServerPlayNetworking.canSend(player, MinerNotePacket.TYPE)) return
        val miner = state.miner
        val type = Type.byId(miner.questType)
        val note = if (type == null) {
            val empty = class_2561.method_43473()
            MinerNotePacket(minerId, empty, empty, 0, 0, false, empty)
        } else {
            // Crystal jobs are counted live from the client's own inventory.
            MinerNotePacket(
                minerId, ModEntities.THE_MINER.method_5897(), description(miner), miner.questAmount,
                progress(player, state, type).toInt(), type == Type.BRING_CRYSTALS, reward(miner),
            )
        }
        ServerPlayNetworking.send(player, note)
    }

    // --- Paper hand-off ---------------------------------------------------

    /**
     * Takes every job paper from the player; with a job active, the Miner
     * holds its paper again.
     */
    fun takePapers(player: class_3222, state: PlayerAbuse) {
        val taken = MinerJobPaperItem.takeAll(player, ModItems.MINER_JOB_PAPER)
        // This runs whether or not any paper was taken, so an active job always leaves the Miner
        // holding its paper.
        if (Type.byId(state.miner.questType) != null) state.miner.paperHeld = true

        if (taken > 0) {
            val paper = class_2561.method_43471("$LANG.paper_taken").method_27692(class_124.field_1080)
            player.method_7353(paper, true)
        }
    }

    /**
     * Hands the paper the Miner holds to the player from [from], replacing any
     * copies they carry, and tells whether it went into the pocket or was dropped.
     */
    fun handPaper(player: class_3222, from: class_1297, state: PlayerAbuse) {
        val miner = state.miner
        if (!miner.paperHeld) return

        // The flag is cleared even with no active job, so a leftover held paper never outlives its
        // job.
        miner.paperHeld = false
        if (Type.byId(miner.questType) == null) return

        // Existing copies are removed first so the player carries at most one paper.
        MinerJobPaperItem.takeAll(player, ModItems.MINER_JOB_PAPER)
        val inPocket = MinerNotes.handTo(player, from, paper(miner))

        val outcome = if (inPocket) "given" else "dropped"
        player.method_7353(
            class_2561.method_43471("$LANG.paper_$outcome").method_27692(class_124.field_1080),
            true
        )
    }

    /**
     * Assigns a job if none is active and tosses its paper to the player
     * from [from].
     */
    fun tossFirstPaper(player: class_3222, from: class_1309, state: PlayerAbuse) {
        // Unlike handPaper, this keeps an already active job and does not remove copies the player
        // carries.
        if (Type.byId(state.miner.questType) == null) assign(player, state)
        state.miner.paperHeld = false

        MinerNotes.toss(player, from, paper(state.miner))
    }

    /**
     * Puts the paper the Miner holds back into the player's inventory,
     * replacing any copies they carry.
     */
    fun returnPaper(player: class_3222, state: PlayerAbuse) {
        val miner = state.miner
        if (!miner.paperHeld) return

        miner.paperHeld = false
        if (Type.byId(miner.questType) == null) return

        MinerJobPaperItem.takeAll(player, ModItems.MINER_JOB_PAPER)
        player.method_31548().method_7398(paper(miner))
    }

    // --- Quest generation -------------------------------------------------

    /** Issues the next job: a different kind than last time, a random tier, a random payment. */
    fun assign(player: class_3222, state: PlayerAbuse) {
        val miner = state.miner
        // The last kind is excluded, so with three kinds two are candidates. When no last kind
        // matches, all three are.
        val type = Type.entries.filter { it.id != miner.lastQuestType }.let { it[player.method_6051().method_43048(it.size)] }
        val tier = TIERS.getValue(type).let { it[player.method_6051().method_43048(it.size)] }
        // This coin flip picks the currency: true pays in iron, false in emeralds.
        val iron = player.method_6051().method_43056()

        miner.questType = type.id
        miner.lastQuestType = type.id
        miner.questAmount = tier.amount
        // This snapshots the counter so progress counts only actions after assignment. For
        // crystals the counter is 0.
        miner.questStart = counter(state, type)
        miner.questRewardIron = iron
        miner.questRewardCount = if (iron) tier.iron else tier.emeralds
        miner.paperHeld = true // the Miner holds the paper until it is handed over
    }

    // --- Progress ---------------------------------------------------------

    fun isDone(player: class_3222, state: PlayerAbuse): Boolean {
        val type = Type.byId(state.miner.questType) ?: return false
        return progress(player, state, type) >= state.miner.questAmount
    }

    /** The job kind's forward-counted progress, or — for crystals — what the inventory holds, capped at the target. */
    fun progress(player: class_3222, state: PlayerAbuse, type: Type): Long {
        val target = state.miner.questAmount.toLong()
        val done = if (type == Type.BRING_CRYSTALS) {
            // With take = 0, nothing is removed and only the held crystals are counted.
            countCrystals(player, take = 0).toLong()
        } else {
            (counter(state, type) - state.miner.questStart).coerceIn(0, target)
        }
        return done.coerceAtMost(target)
    }

    /** The translated job description used in the quest lines. */
    fun description(miner: MinerState): class_2561 =
        class_2561.method_43469("quest.dioriteisntuseless.${miner.questType}", miner.questAmount)
    fun description(type: Type, amount: Int) = class_2561.method_43469("quest.dioriteisntuseless.${type.id}", amount)

    /** The translated reward, in iron or emeralds. */
    private fun reward(miner: MinerState) =
        reward(miner.questRewardIron, miner.questRewardCount)

    fun reward(iron: Boolean, count: Int): class_2561 =
        class_2561.method_43469("$LANG.reward.${if (iron) "iron" else "emerald"}", count)

    // --- Internals --------------------------------------------------------

    private fun counter(state: PlayerAbuse, type: Type): Long = when (type) {
        // BRING_CRYSTALS returns 0 because its progress comes from the inventory, not a counter.
        Type.FELL_TREES -> state.treesFelled
        Type.STRIKES -> state.strikes
        Type.BRING_CRYSTALS -> 0
    }

    /** Crystal jobs finish only if the full target amount can be taken from the inventory. */
    private fun tryFinish(player: class_3222, state: PlayerAbuse, type: Type): Boolean {
        val target = state.miner.questAmount
        if (type != Type.BRING_CRYSTALS) return progress(player, state, type) >= target
        // Checking first avoids removing a partial stack when the player holds too few.
        val held = countCrystals(player, take = 0)
        if (held < target) return false

        // The job completes only when exactly target crystals were removed.
        return countCrystals(player, target) == target // the actual payment: the crystals are removed
    }

    /**
     * Counts the diorite crystals in the player's inventory and crafting grid,
     * or, with [take] > 0, removes up to [take] of them.
     */
    private fun countCrystals(player: class_3222, take: Int): Int {
        // This counts across the inventory and the crafting grid of the player's own screen.
        val removed = player.method_31548().method_29280(
            { it.method_31574(ModItems.DIORITE_CRYSTAL) }, take, player.field_7498.method_29281()
        )
        // Removal happens server-side, so the open screen is resynced or the client keeps showing
        // the crystals.
        if (take > 0) player.field_7512.method_7623() // tell the client what vanished
        return removed
    }

    private fun pay(player: class_3222, miner: MinerState) {
        val currency = if (miner.questRewardIron) class_1802.field_8620 else class_1802.field_8687
        player.method_31548().method_7398(class_1799(currency, miner.questRewardCount))
    }
}

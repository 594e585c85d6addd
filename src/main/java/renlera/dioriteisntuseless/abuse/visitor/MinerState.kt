package renlera.dioriteisntuseless.abuse.visitor

import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn

import net.minecraft.class_2487

/** Persistent per-player state for the Miner visitor. */
class MinerState {
    companion object {
        /** visitPendingUntil value for a visit that is pending without a deadline. */
        const val NO_DEADLINE = Long.MAX_VALUE
    }

    /** Whether the Miner has arrived yet. */
    var met = false
    /** Arrival deadline in playTicks; -1 = no visit pending, NO_DEADLINE = pending without a deadline. */
    var visitPendingUntil = -1L

    /** Whether the Miner has left. */
    var gone = false

    /** Last instruction shown to the player. */
    var lastLine = ""

    /** Active delivery quest type id ("" = none). */
    var questType = ""
    /** Type of the most recently delivered request. */
    var lastQuestType = ""
    /** Amount wanted by the active request. */
    var questAmount = 0
    /** Start marker of the active request. */
    var questStart = 0L
    /** Whether the paper has been handed over. */
    var paperHeld = false
    /** Whether the quest reward is iron. */
    var questRewardIron = false
    var questRewardCount = 0

    /** Mine location, meaningful when mineKnown is set. */
    var mineKnown = false
    var mineX = 0
    var mineY = 0
    var mineZ = 0

    /** Bitmask of note bits the player has already been told. */
    var notesGiven = 0

    fun rememberMine(x: Int, y: Int, z: Int) {
        mineKnown = true
        mineX = x
        mineY = y
        mineZ = z
    }

    /**
     * lastQuestType is left alone so the most recent delivered type survives. Only reset clears
     * it.
     */
    fun clearQuest() {
        questType = ""
        questAmount = 0
        questStart = 0L
        questRewardIron = false
        questRewardCount = 0
        paperHeld = false
    }

    /** Full relationship reset. */
    fun reset() {
        met = false
        visitPendingUntil = -1L
        gone = false
        clearQuest()
        lastQuestType = ""
        lastLine = ""
        notesGiven = 0
        // The coordinates keep their old values. mineKnown alone decides whether they count.
        mineKnown = false
    }

    fun save(): class_2487 {
        val tag = class_2487()
        tag.method_10556("Met", met)
        tag.method_10544("VisitPendingUntil", visitPendingUntil)
        tag.method_10556("Gone", gone)
        tag.method_10582("LastLine", lastLine)
        tag.method_10582("QuestType", questType)
        tag.method_10582("LastQuestType", lastQuestType)
        tag.method_10569("QuestAmount", questAmount)
        tag.method_10544("QuestStart", questStart)
        tag.method_10556("QuestRewardIron", questRewardIron)
        tag.method_10569("QuestRewardCount", questRewardCount)
        tag.method_10569("NotesGiven", notesGiven)
        tag.method_10556("PaperHeld", paperHeld)
        // Must stay in step with the keys read in load.
        if (mineKnown) {
            val pos = class_2487()
            pos.method_10569("X", mineX)
            pos.method_10569("Y", mineY)
            pos.method_10569("Z", mineZ)
            tag.method_10566("Mine", pos)
        }
        return tag
    }

    fun load(tag: class_2487) {
        met = tag.method_10577("Met")
        // Older saves had no VisitPendingUntil: a NextVisitAt without Met meant a visit was
        // coming, so keep it pending without a deadline.
        visitPendingUntil = when {
            // Anything below -1 reads back as "no visit pending", and NO_DEADLINE passes through
            // unchanged.
            tag.method_10545("VisitPendingUntil") -> tag.method_10537("VisitPendingUntil").coerceAtLeast(-1L)
            !met && tag.method_10537("NextVisitAt") >= 0L -> NO_DEADLINE
            else -> -1L
        }
        gone = tag.method_10577("Gone")
        lastLine = tag.method_10558("LastLine")
        questType = tag.method_10558("QuestType")
        lastQuestType = tag.method_10558("LastQuestType")
        // A negative amount becomes 0, and the check at the end of load then clears the whole
        // quest.
        questAmount = tag.method_10550("QuestAmount").coerceAtLeast(0)
        questStart = tag.method_10537("QuestStart").coerceAtLeast(0L)
        questRewardIron = tag.method_10577("QuestRewardIron")
        // The reward count is held to 0..64 whatever the tag holds.
        questRewardCount = tag.method_10550("QuestRewardCount").coerceIn(0, 64)
        // NotesGiven is kept as stored, except that the MINE bit is dropped below when no mine is
        // known.
        notesGiven = tag.method_10550("NotesGiven")
        paperHeld = tag.method_10577("PaperHeld")
        // The Mine entry is written only when the mine is known, so its presence alone restores
        // mineKnown.
        mineKnown = tag.method_10545("Mine")
        val pos = tag.method_10562("Mine")
        // These coordinates only matter when mineKnown is set.
        mineX = pos.method_10550("X")
        mineY = pos.method_10550("Y")
        mineZ = pos.method_10550("Z")

        // A note bit without the data behind it reads wrong, so drop it.
        if (!mineKnown) notesGiven = notesGiven and MinerNotes.Note.MINE.bit.inv()
        // A quest with a bogus type or zero amount could never be delivered.
        if (MinerQuests.Type.byId(questType) == null || questAmount <= 0) clearQuest()
    }
}

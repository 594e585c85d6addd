package renlera.dioriteisntuseless.abuse.visitor

import renlera.dioriteisntuseless.worldgen.MineLocator
import net.minecraft.class_1297
import net.minecraft.class_1309
import net.minecraft.class_1542
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_243
import net.minecraft.class_2477
import net.minecraft.class_2499
import net.minecraft.class_2519
import net.minecraft.class_2561
import net.minecraft.class_3222

// Notes the miner gives a player, either as chat lines or as a thrown written
// book. Each note is given at most once per player, tracked as a bit in
// MinerState.notesGiven.
object MinerNotes {

    const val LEVEL_3_NOTE_LEVEL = 3

    enum class Note(val id: String, val pages: Int = 0, val lines: Int = 0) {
        WARNING("warning", lines = 2),
        LEVEL_3("level3", lines = 2),
        FAREWELL("farewell", lines = 2),
        INSTRUCTIONS("instructions", pages = 3),
        MINE("mine", lines = 3);

        /**
         * Bits follow enum order (MINE is 1 shl 4 = 16), so reordering entries changes what stored
         * notesGiven values mean.
         */
        val bit get() = 1 shl ordinal
    }

    fun given(miner: MinerState, note: Note) = (miner.notesGiven and note.bit) != 0

    // Chat lines for a note not given yet, one translatable line per entry.
    // Null if it was already given, has no lines, or (for MINE) no mine is found.
    fun lines(player: class_3222, miner: MinerState, note: Note): List<class_2561>? {
        if (given(miner, note) || note.lines == 0) return null
        val args: Array<Any> = if (note == Note.MINE) {
            // Returning here leaves the bit unset, so the MINE note can be tried again once a mine
            // is found.
            val mine = MineLocator.nearest(player.method_51469(), player.method_24515()) ?: return null
            miner.rememberMine(mine.wayIn.method_10263(), mine.floorY, mine.wayIn.method_10260())
            // The translation gets x, z, then floor y, unlike the x, y, z order given to
            // rememberMine.
            arrayOf(mine.wayIn.method_10263(), mine.wayIn.method_10260(), mine.floorY)
        } else emptyArray()
        miner.notesGiven = miner.notesGiven or note.bit
        // Keys are numbered from 1, for example "chat.dioriteisntuseless.miner.told.warning.1" and
        // ".2".
        return (1..note.lines).map { class_2561.method_43469("chat.dioriteisntuseless.miner.told.${note.id}.$it", *args) }
    }

    // Puts the stack into the player's inventory; if it doesn't fit, it is
    // dropped at `from` instead. Returns whether it went into the inventory.
    fun handTo(player: class_3222, from: class_1297, stack: class_1799): Boolean {
        // The same stack instance is dropped below, so the drop carries whatever the insert
        // attempt leaves in it.
        val got = player.method_31548().method_7394(stack)
        if (!got) {
            val dropped = class_1542(player.method_51469(), from.method_23317(), from.method_23318() + 0.1, from.method_23321(), stack, 0.0, 0.0, 0.0)
            dropped.method_6988(); dropped.method_35190()
            player.method_51469().method_8649(dropped)
        }
        player.field_7512.method_7623()
        return got
    }

    // Throws the note's book towards the player, once per player.
    fun throwTo(player: class_3222, from: class_1309, miner: MinerState, note: Note) {
        if (given(miner, note)) return
        // The bit is set before the toss, so a second call never throws another copy.
        miner.notesGiven = miner.notesGiven or note.bit
        toss(player, from, create(note))
    }

    // Throws a stack from a mob's eye height towards the player.
    fun toss(player: class_3222, from: class_1309, stack: class_1799) {
        val dropped = class_1542(
            player.method_51469(), from.method_23317(), from.method_23320() - THROW_DROP, from.method_23321(), stack,
        )
        val away = class_243(player.method_23317() - from.method_23317(), 0.0, player.method_23321() - from.method_23321())
        // If the player is almost straight above or below, the direction comes from the mob's
        // rotation rather than from a near-zero vector.
        val along = if (away.method_1027() < 1.0e-4) class_243.method_1030(0f, from.method_36454()) else away
        // throw speed grows with the distance, clamped to 2..6 blocks
        val length = along.method_1033().coerceIn(MIN_THROW, MAX_THROW)
        // Speed runs from 0.075 * 2 - 0.045 = 0.105 up to 0.075 * 6 - 0.045 = 0.405.
        val toss = along.method_1029().method_1021(THROW_SPEED_PER_BLOCK * length - THROW_SPEED_OFFSET)
        dropped.method_18800(toss.field_1352, THROW_LIFT, toss.field_1350)
        dropped.method_6981(from.method_5667())
        dropped.method_6988(); dropped.method_35190()
        player.method_51469().method_8649(dropped)
    }

    fun create(note: Note): class_1799 {
        val stack = class_1799(class_1802.field_8360)
        val tag = stack.method_7948()
        // The translated title is cut to 32 characters; the English fallback is used when the key
        // is missing.
        tag.method_10582("title", text("book.dioriteisntuseless.miner_note.${note.id}.title", "The Miner's Instructions").take(MAX_TITLE))
        tag.method_10582("author", text("book.dioriteisntuseless.miner_note.author", "The Miner"))
        tag.method_10569("generation", TATTERED)

        val pages = class_2499()
        // Notes with pages = 0 get an empty page list.
        for (i in 1..note.pages) pages.add(
            class_2519.method_23256(
                class_2561.class_2562.method_10867(
                    class_2561.method_43471("book.dioriteisntuseless.miner_note.${note.id}.$i")
                )
            )
        )
        tag.method_10566("pages", pages)
        tag.method_10556("resolved", true)
        tag.method_10582(NOTE_TAG, note.id)
        return stack
    }

    private const val TATTERED = 3 // book generation value for a tattered copy
    private const val NOTE_TAG = "dioriteisntuseless:miner_note"
    private const val MAX_TITLE = 32
    private const val LANG = "dioriteisntuseless.miner_note"
    private const val THROW_DROP = 0.3
    private const val THROW_LIFT = 0.2
    private const val THROW_SPEED_PER_BLOCK = 0.075
    private const val THROW_SPEED_OFFSET = 0.045
    private const val MIN_THROW = 2.0
    private const val MAX_THROW = 6.0

    private fun text(key: String, fallback: String): String =
        class_2477.method_10517().method_4679(key, fallback)
}

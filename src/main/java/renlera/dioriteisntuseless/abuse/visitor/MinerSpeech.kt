package renlera.dioriteisntuseless.abuse.visitor

import renlera.dioriteisntuseless.network.MinerLinePacket
import renlera.dioriteisntuseless.registry.ModEntities
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_3222
import kotlin.math.ceil

/**
 * The Miner's spoken lines, picked per mood: a calm greeting, an eager one
 * that may be cut off, and a farewell. Each line kind draws from its own
 * pool of translation keys.
 */
object MinerSpeech {
    /** Speech mood; its suffix selects the mood's variant of a line key. */
    enum class Mood(val suffix: String) { CALM(""), EAGER(".eager"), FAREWELL(".farewell") }

    /**
     * Levels 1 and below are calm, 2 to 3 are eager, and 4 and above are farewell.
     */
    fun mood(level: Int): Mood = when {
        level <= 1 -> Mood.CALM
        level < 4 -> Mood.EAGER
        else -> Mood.FAREWELL
    }

    /**
     * The opening lines of an approach. An eager Miner may be cut off — always
     * with [mustCutOff], otherwise by chance — giving a cut-off line plus a
     * recovery line ([Greeting.cutOff] = true) instead of the greeting itself.
     */
    fun greeting(player: class_3222, miner: MinerState, mood: Mood, mustCutOff: Boolean): Greeting {
        if (mood == Mood.CALM) return Greeting(listOf(pick(player, miner, "greeting", CALM_LINES)), cutOff = false)

        // For eager moods, the cut-off happens when forced, or otherwise with a 35% chance.
        if (mood == Mood.EAGER && (mustCutOff || player.method_6051().method_43057() < CUTOFF_CHANCE)) {
            val lines = listOf(pick(player, miner, "cutoff", CUTOFF_LINES), pick(player, miner, "recovery", RECOVERY_LINES))
            return Greeting(lines, cutOff = true)
        }

        if (mood == Mood.EAGER) return Greeting(listOf(pick(player, miner, "greeting.eager", EAGER_LINES)), cutOff = false)
        // A farewell has no greeting lines; its lines come from farewell().
        return Greeting(emptyList(), cutOff = false) // farewell: no greeting
    }

    class Greeting(val lines: List<class_2561>, val cutOff: Boolean)

    /**
     * Farewell lines are always the full sequence 1..FAREWELL_LINES in order, not a random pick.
     */
    fun farewell(): List<class_2561> = (1..FAREWELL_LINES).map { i ->
        class_2561.method_43471("$LANG.farewell.$i")
    }

    /** A random line of the given kind, never the same one twice in a row. */
    private fun pick(player: class_3222, miner: MinerState, kind: String, count: Int): class_2561 {
        var n = 1 + player.method_6051().method_43048(count)
        // On a repeat, this moves to the next line and wraps. With count 6, 3 becomes 4 and 6
        // becomes 1.
        if ("$kind.$n" == miner.lastLine) n = n % count + 1
        // The line is stored with its kind, so the same number from another kind does not count as
        // a repeat.
        miner.lastLine = "$kind.$n"
        return class_2561.method_43471("$LANG.$kind.$n")
    }

    /**
     * Speaks a line: sent as a [MinerLinePacket] for the Miner with [minerId],
     * chat as the fallback for that player. Returns the line's duration in
     * ticks (typing time at the mood's pace plus reading time) so
     * conversations pace themselves instead of guessing.
     */
    fun say(player: class_3222, minerId: Int, line: class_2561, mood: Mood): Int {
        // Clients without the packet channel get the line as chat instead.
        if (ServerPlayNetworking.canSend(player, MinerLinePacket.TYPE)) {
            ServerPlayNetworking.send(player, MinerLinePacket(minerId, line, mood))
        } else {
            player.method_43496(chatLine(line))
        }
        // A 33-character eager line takes ceil(33 / 0.55) = 60 plus 40, or 100 ticks. A
        // 30-character calm line takes 20 plus 40, or 60 ticks.
        return ceil(line.string.length / charsPerTick(mood)).toInt() + READ_TICKS
    }

    fun chatLine(line: class_2561): class_2561 =
        class_2561.method_43469("$LANG.says", ModEntities.THE_MINER.method_5897(), line)

    /** Typing pace per mood, used for the line duration. */
    fun charsPerTick(mood: Mood): Float = when (mood) {
        Mood.CALM -> CALM_CHARS_PER_TICK
        Mood.EAGER -> EAGER_CHARS_PER_TICK
        Mood.FAREWELL -> FAREWELL_CHARS_PER_TICK
    }

    private const val LANG = "chat.dioriteisntuseless.miner"
    private const val CALM_LINES = 6
    private const val EAGER_LINES = 7
    private const val CUTOFF_LINES = 5
    private const val RECOVERY_LINES = 3
    const val FAREWELL_LINES = 3
    private const val CUTOFF_CHANCE = 0.35f
    const val CALM_CHARS_PER_TICK = 1.5f
    /**
     * A lower value means slower typing and so a longer line duration.
     */
    const val EAGER_CHARS_PER_TICK = 0.55f
    const val FAREWELL_CHARS_PER_TICK = 1.0f
    private const val READ_TICKS = 40              // reading time added to each line
}

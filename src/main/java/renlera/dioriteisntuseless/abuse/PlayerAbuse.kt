package renlera.dioriteisntuseless.abuse

import renlera.dioriteisntuseless.abuse.visitor.MinerState
import renlera.dioriteisntuseless.abuse.visitor.OwnerState

import net.minecraft.class_2487

/** One player's abuse state, kept with the world in [AbuseData]. */
class PlayerAbuse {
    val miner = MinerState()
    val owner = OwnerState()

    /**
     * The player's worn-out Dioritine tools, axes and pickaxes together, at most [MAX_LEVEL].
     */
    val level: Int get() = (owner.axesWornOut + owner.pickaxesWornOut).coerceAtMost(MAX_LEVEL)

    /** Ticks played while abuse mode was active; the clock that visit deadlines and waits use. */
    var playTicks = 0L

    /** Trees felled with a Dioritine Axe. */
    var treesFelled = 0L

    /** Blocks mined with a Dioritine Pickaxe. */
    var strikes = 0L

    /** Whether the ending has run for this player. */
    var finaleDone = false

    /** Whether the credits were announced to this player's client. */
    var creditsAnnounced = false

    /**
     * Must stay in step with the keys read in load.
     */
    fun save(): class_2487 {
        val tag = class_2487()
        tag.method_10566("Miner", miner.save())
        tag.method_10566("Owner", owner.save())
        tag.method_10544("PlayTicks", playTicks)
        tag.method_10544("TreesFelled", treesFelled)
        tag.method_10544("Strikes", strikes)
        tag.method_10556("FinaleDone", finaleDone)
        tag.method_10556("CreditsAnnounced", creditsAnnounced)
        return tag
    }

    fun load(tag: class_2487) {
        // A missing entry leaves that state as a new one starts.
        if (tag.method_10545("Miner")) miner.load(tag.method_10562("Miner"))
        if (tag.method_10545("Owner")) owner.load(tag.method_10562("Owner"))
        // Negative counts in a saved tag are read as zero.
        playTicks = tag.method_10537("PlayTicks").coerceAtLeast(0L)
        treesFelled = tag.method_10537("TreesFelled").coerceAtLeast(0L)
        strikes = tag.method_10537("Strikes").coerceAtLeast(0L)
        finaleDone = tag.method_10577("FinaleDone")
        creditsAnnounced = tag.method_10577("CreditsAnnounced")
    }

    companion object {
        /** The highest level; reaching it starts the ending. */
        const val MAX_LEVEL = 5
    }
}

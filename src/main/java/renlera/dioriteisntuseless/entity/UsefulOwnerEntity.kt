package renlera.dioriteisntuseless.entity

import renlera.dioriteisntuseless.abuse.AbuseMode
import renlera.dioriteisntuseless.abuse.visitor.OwnerStatue
import renlera.dioriteisntuseless.abuse.world.Visibility
import java.util.EnumSet
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1330
import net.minecraft.class_1352
import net.minecraft.class_1937
import net.minecraft.class_3222

/**
 * A visitor that only watches its player. Once made a statue it plays static
 * while it goes unseen, and crumbles three seconds after the player sees it
 * ([OwnerStatue]).
 */
class UsefulOwnerEntity(type: class_1299<out UsefulOwnerEntity>, level: class_1937) : VisitorEntity(type, level) {

    /** True once this Owner has become a statue. */
    private var statue = false

    /** Ticks since the player first saw the statue, -1 before. */
    private var seenTicks = -1

    /** Ticks the statue has spent unseen. */
    private var unseenTicks = 0

    /** Static samples played so far. */
    private var staticPlays = 0

    /** [unseenTicks] value when the sample now playing ends, -1 when silent. */
    private var staticEndsAt = -1

    /** Set once the Owner has given up on being seen and left. */
    private var gaveUp = false

    /**
     * Turns this Owner into a statue that crumbles three seconds after the
     * player sees it ([OwnerStatue]).
     */
    fun becomeStatue() {
        statue = true
    }

    override fun method_5863() = false

    // Only goal: watch the visited player.
    override fun method_5959() {
        field_6201.method_6277(0, WatchPlayer(this))
    }

    // No body control: the body doesn't turn to follow the head.
    override fun method_5963(): class_1330 = object : class_1330(this) {
        override fun method_6224() {}
    }

    override fun visitTick(player: class_3222) {
        if (!statue) return
        // Once seen, this branch never runs again, so unseenTicks and the static schedule freeze
        // at their last values.
        if (seenTicks < 0) {
            if (Visibility.sees(player, method_5829())) {
                // Once seen, the statue crumbles three seconds later whatever the player does.
                seenTicks = 0
                cutStatic(player)
            } else {
                tickStatic(player)
            }
        }
        if (seenTicks >= 0) {
            // seenTicks is set to 0 and reaches 1 on the same tick, so crumble first fires 60
            // ticks later, three seconds at 20 ticks per second.
            if (++seenTicks >= OwnerStatue.SEEN_TICKS) OwnerStatue.crumble(player, this)
        }
    }

    /**
     * While unseen, plays up to three static samples at growing intervals,
     * then gives up and leaves.
     */
    private fun tickStatic(player: class_3222) {
        unseenTicks++
        if (gaveUp) return
        if (staticPlays < OwnerStatue.STATIC_PLAYS) {
            // Samples start at 20, 140 and 260 unseen ticks, each lasting 60 ticks.
            val at = OwnerStatue.STATIC_DELAY_TICKS + staticPlays * OwnerStatue.STATIC_GAP_TICKS
            if (unseenTicks >= at) {
                OwnerStatue.playStatic(player, this)
                staticPlays++
                staticEndsAt = unseenTicks + OwnerStatue.STATIC_LENGTH_TICKS
            }
        } else if (unseenTicks >= OwnerStatue.GIVE_UP_TICKS) {
            gaveUp = true
            OwnerStatue.gaveUp(player)
            // gaveUp stops the samples and the gaveUp call from repeating while leaving waits for
            // the player to look away.
            leave()
        }
    }

    /**
     * Stops the static sample if one is still playing.
     */
    private fun cutStatic(player: class_3222) {
        // True only within 60 ticks of a sample starting; the -1 reset makes it false from then
        // on, since unseenTicks is never negative.
        if (unseenTicks < staticEndsAt) OwnerStatue.cutStatic(player)
        staticEndsAt = -1
    }

    override fun method_5650(reason: class_1297.class_5529) {
        // Don't leave a static sample playing once the statue is gone.
        if (!method_37908().field_9236 && unseenTicks < staticEndsAt) {
            AbuseMode.guard("statue static") {
                val uuid = visitedPlayer
                val player = uuid?.let { method_37908().method_8503()?.method_3760()?.method_14602(it) }
                if (player != null) cutStatic(player)
            }
        }
        // Kept outside the guard so removal still goes ahead if the player lookup fails.
        super.method_5650(reason)
    }

    /** Turns the head toward the player being visited. */
    private class WatchPlayer(private val owner: UsefulOwnerEntity) : class_1352() {
        init {
            method_6265(EnumSet.of(class_1352.class_4134.field_18406))
        }

        /**
         * visiting is null unless the player is in the same world and in range, so the goal idles
         * otherwise.
         */
        override fun method_6264(): Boolean = owner.visiting != null
        override fun method_38846(): Boolean = true

        override fun method_6268() {
            val player = owner.visiting ?: return
            // The same speed is used on both axes.
            owner.field_6206.method_6230(player.method_23317(), player.method_23320(), player.method_23321(), HEAD_TURN_SPEED, HEAD_TURN_SPEED)
        }
    }

    companion object {
        const val WIDTH_SCALE: Float = 0.9f
        const val HEIGHT_SCALE: Float = 1.1f

        private const val HEAD_TURN_SPEED: Float = 8f
    }
}

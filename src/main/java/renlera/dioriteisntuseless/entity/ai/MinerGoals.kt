/*
 * Builds the Miner's goal set from his mood, talking, leaving and omen state and registers it on a
 * goal selector with fixed priorities. MinerGoal is the shared base: it claims controls and reads
 * the near player, mood and age from the miner on each call, so no goal keeps its own copy of that
 * state. Goals that claim both move and look controls stop navigation when they start, so he
 * stands still while he looks. Staring goals keep tick counters for their end time and for the
 * next time they may start, and both come from the miner's age.
 */
package renlera.dioriteisntuseless.entity.ai

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.abuse.visitor.MinerSpeech.Mood
import renlera.dioriteisntuseless.entity.TheMinerEntity
import java.util.Collections
import java.util.EnumSet
import net.minecraft.class_1352
import net.minecraft.class_1352.class_4134
import net.minecraft.class_1355
import net.minecraft.class_1376
import net.minecraft.class_1379
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_239
import net.minecraft.class_243
import net.minecraft.class_3222
import net.minecraft.class_3959
import net.minecraft.class_5534
import net.minecraft.class_6862
import net.minecraft.class_7924

/**
 * The Miner's goals.
 *
 * Mood split:
 * - CALM: limping strolls, stepping back from a close player, idle glances.
 * - EAGER: now and then a long stare at the player or at a nearby tagged block.
 * - FAREWELL: no strolls; he keeps watching the player.
 */
object MinerGoals {
    /** Blocks he stares at while eager. */
    val STARES_AT: class_6862<class_2248> =
        class_6862.method_40092(class_7924.field_41254, Dioriteisntuseless.id("miner_stares_at"))

    /** Head turn speeds: default and slow. */
    private const val TURN_SPEED = 10f
    private const val SLOW_TURN_SPEED = 5f

    /**
     * Lower numbers win. The omen, leaving and talking goals come before any mood behaviour, and
     * the look-only WatchPlayer and LookAround come last, so they can still run beside StepBack or
     * the stroll.
     */
    fun addTo(miner: TheMinerEntity, goals: class_1355) {
        goals.method_6277(0, LookAtOmen(miner))
        goals.method_6277(1, WalkAway(miner))
        goals.method_6277(2, AttendPlayer(miner))
        goals.method_6277(3, StepBack(miner))
        goals.method_6277(4, StareAtPlayer(miner))
        goals.method_6277(5, StareAtDiorite(miner))
        goals.method_6277(6, LimpingStroll(miner))
        goals.method_6277(7, WatchPlayer(miner))
        goals.method_6277(8, LookAround(miner))
    }

    /** Turns his head towards [point] at [speed] degrees per tick. */
    private fun lookAt(miner: TheMinerEntity, point: class_243, speed: Float = TURN_SPEED) {
        // The same speed caps both yaw and pitch, so SLOW_TURN_SPEED halves both axes at once.
        miner.method_5988().method_6230(point.field_1352, point.field_1351, point.field_1350, speed, speed)
    }

    private class AttendPlayer(miner: TheMinerEntity) :
        MinerGoal(miner, class_4134.field_18405, class_4134.field_18406) {

        /**
         * Starts only while he talks and a player is near, and it outranks every mood goal below
         * it.
         */
        override fun method_6264(): Boolean = miner.isTalking && player != null

        override fun method_6269() {
            // Stops any current path so he faces the player standing still instead of walking away
            // mid-talk.
            miner.method_5942().method_6340()
        }

        override fun method_6268() {
            player?.let { lookAt(miner, miner.lookPointOn(it)) }
        }
    }

    private class LimpingStroll(private val miner: TheMinerEntity) :
        class_1379(miner, SPEED, CALM_INTERVAL, false) {

        /** Eager strolls less often than calm. */
        override fun method_6264(): Boolean {
            if (miner.nearPlayer == null || miner.isTalking) return false
            // The chance is reset on every check, so a mood change takes effect on the next check.
            // A FAREWELL mood returns false from inside the when and never reaches the base check.
            method_6303(
                when (miner.mood) {
                    Mood.CALM -> CALM_INTERVAL
                    Mood.EAGER -> EAGER_INTERVAL
                    Mood.FAREWELL -> return false
                }
            )
            return super.method_6264()
        }

        override fun method_6266(): Boolean =
            super.method_6266() && miner.nearPlayer != null && !miner.isTalking &&
                miner.mood != Mood.FAREWELL

        /**
         * The target lies within RADIUS blocks across and 2 up or down. When no spot is found the
         * result is null, and the stroll does not start.
         */
        override fun method_6302(): class_243? =
            class_5534.method_31527(miner, RADIUS, 2)

        companion object {
            const val SPEED = 0.45
            const val RADIUS = 5
            const val CALM_INTERVAL = 100
            // Larger means rarer. EAGER_INTERVAL at 400 is four times CALM_INTERVAL, so an eager
            // Miner strolls about a quarter as often.
            const val EAGER_INTERVAL = 400
        }
    }

    /** Idle glances, only while calm with a player near and not talking. */
    private class LookAround(private val miner: TheMinerEntity) : class_1376(miner) {
        /**
         * He glances around only in the calm mood. Otherwise look control is left to the watching
         * and staring goals.
         */
        override fun method_6264(): Boolean =
            miner.mood == Mood.CALM && miner.nearPlayer != null && !miner.isTalking &&
                super.method_6264()

        override fun method_6266(): Boolean =
            miner.mood == Mood.CALM && miner.nearPlayer != null && !miner.isTalking &&
                super.method_6266()
    }

    /** Holds still and stares at the omen spot while there is one. */
    private class LookAtOmen(miner: TheMinerEntity) :
        MinerGoal(miner, class_4134.field_18405, class_4134.field_18406) {

        /**
         * Priority 0 and both controls, so while an omen spot exists it takes over from every
         * other goal here.
         */
        override fun method_6264(): Boolean = miner.omenSpot != null

        override fun method_6269() {
            miner.method_5942().method_6340()
        }

        override fun method_6268() {
            miner.omenSpot?.let { lookAt(miner, it, SLOW_TURN_SPEED) }
        }
    }

    /** Base for the Miner's goals: holds the miner and claims the given controls. */
    private abstract class MinerGoal(
        protected val miner: TheMinerEntity,
        vararg flags: class_4134,
    ) : class_1352() {
        init {
            // noneOf followed by addAll still works when no flags are passed, where copying from
            // an empty collection would throw.
            method_6265(EnumSet.noneOf(class_4134::class.java).apply { addAll(flags) })
        }

        protected val player: class_3222? get() = miner.nearPlayer
        protected val mood: Mood get() = miner.mood
        protected val now: Int get() = miner.field_6012

        /**
         * Ticking every tick keeps the turn speeds and the age-based timers measured in real
         * ticks.
         */
        override fun method_38846(): Boolean = true
    }

    /** While calm, steps away from a player who comes too close. */
    private class StepBack(miner: TheMinerEntity) :
        MinerGoal(miner, class_4134.field_18405) {

        /**
         * This is the earliest age at which the next step back may start. It is set when the goal
         * stops, so steps come at least PAUSE_TICKS apart.
         */
        private var nextAt = 0
        private var target: class_243? = null

        override fun method_6264(): Boolean {
            // The rest of the check runs only when a player is near, he is calm, he is not talking
            // and the pause has passed.
            val p = player ?: return false
            if (mood != Mood.CALM || miner.isTalking ||
                now < nextAt
            ) return false
            // Only when the player is closer than DISTANCE.
            if (miner.method_5858(p) >= DISTANCE * DISTANCE) return false
            // Looks for a spot up to STEP blocks across and 1 up or down, chosen with the player's
            // position as the point to get away from. If none is found the goal does not start.
            target = class_5534.method_31534(miner, STEP, 1, p.method_19538())
            return target != null
        }

        override fun method_6269() {
            target?.let { miner.method_5942().method_6337(it.field_1352, it.field_1351, it.field_1350, SPEED) }
        }

        /**
         * He keeps stepping until navigation goes idle, either at the target or when the path
         * fails, unless a talk begins.
         */
        override fun method_6266(): Boolean =
            !miner.method_5942().method_6357() && !miner.isTalking

        override fun method_6270() {
            miner.method_5942().method_6340()
            target = null
            // Example: a stop at age 500 blocks a new step back until age 540.
            nextAt = now + PAUSE_TICKS
        }

        companion object {
            /**
             * This is compared squared. A player 1.5 blocks away gives 2.25, under 4.0, so he
             * steps back; at 2 blocks he gives 4.0 and does not.
             */
            const val DISTANCE = 2.0
            const val STEP = 2
            const val SPEED = 0.6
            const val PAUSE_TICKS = 40
        }
    }

    /** While eager, now and then stares at a player in sight for a while. */
    private class StareAtPlayer(miner: TheMinerEntity) :
        MinerGoal(miner, class_4134.field_18405, class_4134.field_18406) {

        private var nextAt = 0
        private var endAt = 0

        override fun method_6264(): Boolean {
            val p = player ?: return false
            // The random roll passes with a chance of one in method_38848(CHANCE_TICKS) on each
            // check, so most checks fail even when every other condition holds.
            if (mood != Mood.EAGER || miner.isTalking || now < nextAt ||
                miner.method_6051().method_43048(class_1352.method_38848(CHANCE_TICKS)) != 0
            ) return false
            // The player must be within RANGE, compared squared as 256, and must be in his line of
            // sight.
            return miner.method_5858(p) <= RANGE * RANGE && miner.method_6057(p)
        }

        override fun method_6269() {
            // nextInt of 201 gives 0 to 200. Starting at age 1000 sets endAt somewhere from 1200
            // to 1400.
            endAt = now + MIN_TICKS + miner.method_6051().method_43048(MAX_TICKS - MIN_TICKS + 1)
            miner.method_5942().method_6340()
        }

        override fun method_6266(): Boolean =
            now < endAt && player != null && mood == Mood.EAGER && !miner.isTalking

        override fun method_6268() {
            player?.let { lookAt(miner, miner.lookPointOn(it), SLOW_TURN_SPEED) }
        }

        /**
         * After a stare he waits 300 to 600 ticks before this goal can roll again.
         */
        override fun method_6270() {
            nextAt = now + PAUSE_MIN_TICKS +
                miner.method_6051().method_43048(PAUSE_MAX_TICKS - PAUSE_MIN_TICKS + 1)
        }

        companion object {
            const val RANGE = 16.0
            const val CHANCE_TICKS = 400

            const val MIN_TICKS = 200
            const val MAX_TICKS = 400

            const val PAUSE_MIN_TICKS = 300
            const val PAUSE_MAX_TICKS = 600
        }
    }

    /**
     * While eager, now and then stares at a nearby tagged block in sight for a
     * while.
     */
    private class StareAtDiorite(miner: TheMinerEntity) :
        MinerGoal(miner, class_4134.field_18405, class_4134.field_18406) {

        private var nextAt = 0
        private var endAt = 0
        private var target: class_2338? = null

        override fun method_6264(): Boolean {
            if (mood != Mood.EAGER || miner.isTalking || player == null || now < nextAt)
                return false
            // The roll comes before the costly block search, so the scan runs only on the rare
            // checks that pass.
            if (miner.method_6051().method_43048(class_1352.method_38848(CHANCE_TICKS)) != 0) return false
            target = findDiorite()
            // A failed search waits only PAUSE_MIN_TICKS, 400 ticks, and skips the random extra
            // pause that a finished stare gets.
            if (target == null) nextAt = now + PAUSE_MIN_TICKS // nothing in reach: try again later
            return target != null
        }

        override fun method_6269() {
            endAt = now + MIN_TICKS + miner.method_6051().method_43048(MAX_TICKS - MIN_TICKS + 1)
            miner.method_5942().method_6340()
        }

        override fun method_6266(): Boolean {
            val target = target ?: return false
            // The block is read again on each check, so the stare ends as soon as that block is no
            // longer in STARES_AT.
            return now < endAt && player != null && mood == Mood.EAGER &&
                !miner.isTalking && miner.method_37908().method_8320(target).method_26164(STARES_AT)
        }

        override fun method_6268() {
            // The target is the block's centre, not his head height.
            target?.let { lookAt(miner, class_243.method_24953(it), SLOW_TURN_SPEED) }
        }

        override fun method_6270() {
            target = null
            nextAt = now + PAUSE_MIN_TICKS +
                miner.method_6051().method_43048(PAUSE_MAX_TICKS - PAUSE_MIN_TICKS + 1)
        }

        private fun findDiorite(): class_2338? {
            val world = miner.method_37908()
            val origin = miner.method_24515()
            val candidates = ArrayList<class_2338>()
            // The box spans RANGE on each side across and HEIGHT up and down, so it covers 17 by 9
            // by 17 blocks, 2601 positions in all.
            for (pos in class_2338.method_10097(
                origin.method_10069(-RANGE, -HEIGHT, -RANGE),
                origin.method_10069(RANGE, HEIGHT, RANGE),
            )) {
                // The position the iteration hands out is turned into a fixed copy first, because
                // that position object is reused for the next step.
                if (world.method_8320(pos).method_26164(STARES_AT)) candidates.add(pos.method_10062())
            }
            // Shuffling before taking MAX_CHECKS picks random candidates and caps the raycasts at
            // 16, however many tagged blocks lie in range.
            Collections.shuffle(candidates)
            val eyes = miner.method_33571()
            // A handful of them; the first one that can actually be seen.
            return candidates.take(MAX_CHECKS).firstOrNull {
                val hit = world.method_17742(
                    class_3959(
                        eyes,
                        class_243.method_24953(it),
                        class_3959.class_3960.field_23142,
                        class_3959.class_242.field_1348,
                        miner,
                    )
                )
                // The ray must stop on this exact block. A tagged block hidden behind another
                // block is rejected even if the ray hits something.
                hit.method_17783() == class_239.class_240.field_1332 && hit.method_17777() == it
            }
        }

        companion object {
            const val RANGE = 8
            const val HEIGHT = 4
            const val MAX_CHECKS = 16

            const val CHANCE_TICKS = 500

            const val MIN_TICKS = 100
            const val MAX_TICKS = 200

            const val PAUSE_MIN_TICKS = 400
            const val PAUSE_MAX_TICKS = 800
        }
    }

    /** Walks away from the visited player while leaving. */
    private class WalkAway(miner: TheMinerEntity) :
        MinerGoal(miner, class_4134.field_18405, class_4134.field_18406) {

        private var nextPathAt = 0

        /**
         * No separate continue check is given, so the base one decides how long this goal runs.
         */
        override fun method_6264(): Boolean = miner.isLeaving && !miner.isTalking

        override fun method_6269() {
            // Resetting to 0 lets the first tick plan a path at once.
            nextPathAt = 0
        }

        override fun method_6268() {
            if (miner.method_5942().method_6357() && now >= nextPathAt) {
                // The timer is set before the early returns, so when there is no visited player or
                // no spot is found, it tries again only after REPATH_TICKS.
                nextPathAt = now + REPATH_TICKS
                val from = miner.visiting?.method_19538() ?: return
                // Looks for a spot up to DISTANCE blocks across and 4 up or down, chosen with the
                // visited player's position as the point to get away from.
                val target = class_5534.method_31534(miner, DISTANCE, 4, from) ?: return
                miner.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, SPEED)
            }
        }

        override fun method_6270() {
            miner.method_5942().method_6340()
        }

        companion object {
            const val DISTANCE = 10
            const val SPEED = 0.5
            const val REPATH_TICKS = 20
        }
    }

    /**
     * Follows a player in range and in sight with his eyes; the range depends
     * on mood, and while saying farewell he always watches.
     */
    private class WatchPlayer(miner: TheMinerEntity) :
        MinerGoal(miner, class_4134.field_18406) {

        override fun method_6264(): Boolean = watches(margin = 0.0)

        /** Hysteresis: a little extra range once watching, so a player at the
         *  edge of the range does not make him flicker between watching and not. */
        override fun method_6266(): Boolean = watches(margin = MARGIN)

        /**
         * Both the start check and the continue check use this. Only the margin differs between
         * them.
         */
        private fun watches(margin: Double): Boolean {
            val p = player ?: return false
            val range = when (mood) {
                Mood.CALM -> CALM_RANGE
                Mood.EAGER -> EAGER_RANGE
                // In the FAREWELL mood he watches a near player with no range or sight check.
                Mood.FAREWELL -> return true
            } + margin
            // Example: while calm, a player 7 blocks away gives 49. That is over 36, so watching
            // does not start, but it is under 64 with the margin, so watching already under way
            // goes on.
            return miner.method_5858(p) <= range * range && miner.method_6057(p)
        }

        override fun method_6268() {
            player?.let { lookAt(miner, miner.lookPointOn(it)) }
        }

        companion object {
            const val CALM_RANGE = 6.0
            const val EAGER_RANGE = 10.0
            const val MARGIN = 2.0
        }
    }
}

package renlera.dioriteisntuseless.abuse.visitor

import renlera.dioriteisntuseless.abuse.AbuseData
import renlera.dioriteisntuseless.abuse.AbuseMode
import renlera.dioriteisntuseless.abuse.PlayerAbuse
import renlera.dioriteisntuseless.registry.ModItems

import kotlin.jvm.JvmStatic

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1944
import net.minecraft.class_2338
import net.minecraft.class_3222

/**
 * Visit schedule for the Miner.
 */
object MinerVisits {
    /** How long he stays each visit, in ticks. */
    const val STAY_TICKS = 6000

    /** Morning visit after waking up. */
    private const val MORNING_WINDOW_TICKS = 600L   // play ticks after waking
    private const val MORNING_END = 2000L           // time of day after which waking is no longer morning

    fun init() {
        // STOP_SLEEPING fires when the player wakes up.
        EntitySleepEvents.STOP_SLEEPING.register { entity, bed ->
            if (entity is class_3222 && AbuseMode.active) AbuseMode.guard("miner morning visit") { onWakeUp(entity, bed!!) }
        }
    }

    /**
     * Taking a Diorite Crystal out of a furnace schedules the Miner's first appearance.
     */
    @JvmStatic
    fun onFurnaceTake(player: class_1657, stack: class_1799) {
        if (player !is class_3222 || !stack.method_31574(ModItems.DIORITE_CRYSTAL) || !AbuseMode.active) {
            return
        }
        AbuseMode.guard("miner first appearance") {
            val data = AbuseData.get(player.field_13995)
            val state = data.get(player.method_5667()).miner
            // Any pending visit, including one with no deadline, blocks scheduling another.
            if (state.met || state.gone || state.visitPendingUntil >= 0L) return@guard
            // No deadline: he arrives at the first calm moment.
            state.visitPendingUntil = MinerState.NO_DEADLINE
            data.method_80()
        }
    }

    /** Morning check at wake-up. */
    private fun onWakeUp(player: class_3222, bed: class_2338) {
        val level = player.method_51469()

        // Only the time within the day counts. For example, 25000 gives 1000, which is still
        // morning, while 26500 gives 2500, which is too late.
        if (level.method_8532() % 24000L >= MORNING_END) return

        // A bed without sky light gets no morning visit.
        if (maxOf(level.method_8314(class_1944.field_9284, bed),
                level.method_8314(class_1944.field_9284, bed.method_10084())) == 0) return

        val data = AbuseData.get(player.field_13995)
        val state = data.get(player.method_5667())
        val miner = state.miner
        // The same level 5 cutoff also cancels pending visits in tick.
        if (!miner.met || miner.gone || state.level >= PlayerAbuse.MAX_LEVEL) return // not acquainted / deserted
        // An unfinished quest means no visit, unless he comes to say farewell.
        val farewell = MinerSpeech.mood(state.level) == MinerSpeech.Mood.FAREWELL
        if (!farewell && miner.questType.isNotEmpty() && !MinerQuests.isDone(player, state)) return

        // For example, at playTicks 10000 he must arrive by tick 10600, or tick drops the visit.
        miner.visitPendingUntil = state.playTicks + MORNING_WINDOW_TICKS
        data.method_80()
    }

    /** Per-player-tick duties. */
    fun tick(player: class_3222, state: PlayerAbuse) {
        val miner = state.miner

        // No Miner present: take back any paper he handed over.
        if (Visitors.current(player.method_5667(), Visitors.Kind.MINER) == null) {
            MinerQuests.returnPaper(player, state)
        }

        if (miner.visitPendingUntil < 0) return

        // The comparison is strict, so he can still arrive on the deadline tick itself.
        if (miner.gone || state.level >= PlayerAbuse.MAX_LEVEL || state.playTicks > miner.visitPendingUntil) {
            miner.visitPendingUntil = -1L
            return
        }

        // A Miner already present keeps the visit pending instead of bringing a second one.
        if (Visitors.current(player.method_5667(), Visitors.Kind.MINER) != null) return
        // He only comes while the player is calm.
        if (Visitors.isCalm(player)) {
            if (Visitors.bring(player, Visitors.Kind.MINER, STAY_TICKS) != null) {
                // met is set only when he is actually brought, so a failed spawn leaves the visit
                // pending.
                miner.met = true
                miner.visitPendingUntil = -1L
            }
            // Otherwise retry next tick.
        }
    }

    /** Test hook: schedules a Miner visit within the next 600 play ticks. */
    fun testVisitNow(player: class_3222): Boolean {
        if (!AbuseMode.active) return false
        AbuseMode.guard("test miner visit") {
            val data = AbuseData.get(player.field_13995)
            val state = data.get(player.method_5667())
            // Clears gone so a departed Miner can come back. met is left as it was.
            state.miner.gone = false
            // Give him a window of play ticks to find a spot to spawn.
            state.miner.visitPendingUntil = state.playTicks + 600L
            data.method_80()
        }
        return AbuseMode.active
    }
}

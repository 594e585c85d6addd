package renlera.dioriteisntuseless.abuse

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.abuse.visitor.Visitors
import renlera.dioriteisntuseless.entity.VisitorEntity
import renlera.dioriteisntuseless.network.FreezePacket
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_124
import net.minecraft.class_2561
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer
import java.util.UUID

/**
 * The ending. The player is frozen, "USELESS" stacks up in chat, then the owner appears in
 * front of the player, then the ending is marked done. The run ends with an unfreeze.
 *
 * A stray exception or a gone player ends the run, never the server tick.
 */
object Finale {
    private class Run(val uuid: UUID, val startTick: Int) {
        var linesSent = 0
        var owner: VisitorEntity? = null
        var ownerTried = false
        var creditsShown = false
    }

    private val runs = HashMap<UUID, Run>()

    // Players whose ending could not start because there was no open spot for the owner,
    // with the play tick at which the wait began.
    private val noSpotSince = HashMap<UUID, Long>()

    /** How long a player without a spot waits before the ending starts anyway (two minutes). */
    private const val NO_SPOT_PATIENCE_TICKS = 2400L

    // Ticks after the start when each part of the show goes off.
    private const val OWNER_AT = 90
    private const val CREDITS_AT = 190
    private const val RELEASE_AT = 210

    fun init() {
        // Players in the ending take no damage.
        ServerLivingEntityEvents.ALLOW_DAMAGE.register(
            ServerLivingEntityEvents.AllowDamage { entity, _, _ ->
                entity !is class_3222 || !runs.containsKey(entity.method_5667())
            }
        )
        // Walking out mid-ending closes the ending with the session.
        ServerPlayConnectionEvents.DISCONNECT.register(
            ServerPlayConnectionEvents.Disconnect { handler, server ->
                val uuid = handler.field_14140.method_5667()
                // Does nothing if this player had no run.
                stop(server, uuid)
            }
        )
        // Nothing carries over into the next server start.
        ServerLifecycleEvents.SERVER_STOPPED.register(ServerLifecycleEvents.ServerStopped {
            runs.clear()
            noSpotSince.clear()
        })
    }

    fun isRunning(uuid: UUID) = uuid in runs

    /** Starts the ending for [player], if the situation permits it, and tells their client. */
    fun tryStart(player: class_3222, state: PlayerAbuse) {
        // Only one run per player.
        if (player.method_5667() in runs) return
        if (!isSafe(player)) return          // wait for a quiet moment
        // No open space: wait out a grace period, then the ending starts anyway -
        // the player must not be able to hide in a wall forever.
        if (Visitors.findSpot(player, Visitors.Kind.OWNER_IN_FRONT) == null) {
            // getOrPut keeps the first tick of the wait. A wait begun at play tick 1000 ends at
            // 3400 if there is still no spot.
            val since = noSpotSince.getOrPut(player.method_5667()) { state.playTicks }
            if (state.playTicks - since < NO_SPOT_PATIENCE_TICKS) return
        }
        // A later ending must start a fresh wait, not reuse this old one.
        noSpotSince.remove(player.method_5667())      // the wait is over either way
        runs[player.method_5667()] = Run(player.method_5667(), player.field_13995.method_3780())
        if (ServerPlayNetworking.canSend(player, FreezePacket.TYPE)) {
            ServerPlayNetworking.send(player, FreezePacket(300))
        }
        CaveSounds.playFinal(player)
    }

    /** The ending starts only when the player is calm, not falling and has no container open. */
    private fun isSafe(player: class_3222): Boolean =
        Visitors.isCalm(player)
            && player.field_6017 == 0f
            && player.field_7512 === player.field_7498

    fun safetyTick(server: MinecraftServer) {
        if (runs.isEmpty()) return
        // Copy the runs first, because stop removes entries from the map while this loop is still
        // going through them.
        for (run in runs.values.toList()) {
            try {
                val elapsed = server.method_3780() - run.startTick
                val player = server.method_3760().method_14602(run.uuid)
                // A negative elapsed (tick counter behind the start) or 300 ticks gone ends the
                // run, even if RELEASE_AT was never reached.
                if (player == null || !AbuseMode.active || elapsed !in 0 until 300) {
                    // Gone, rebooted, or out of time: close the ending cleanly.
                    stop(server, run.uuid)
                    continue
                }
                // A buggy step must not take the process down (VirtualMachineError, e.g.
                // OutOfMemoryError, is deliberately not swallowed).
                AbuseMode.guard("ending finale") { step(player, run, elapsed) }
                // At RELEASE_AT (210) the credits at 190 are already out, so the release closes a
                // finished show.
                if (!AbuseMode.active || elapsed >= RELEASE_AT) stop(server, run.uuid)
            } catch (e: VirtualMachineError) {
                // Rethrown so the JVM's fatal errors are not hidden by the catch below.
                throw e
            } catch (e: Throwable) {
                // Something around the step failed: end this run on its own, the others
                // must keep going.
                Dioriteisntuseless.LOGGER.error("Abuse mode: error in the ending finale; giving control back.", e)
                try {
                    stop(server, run.uuid)
                } finally {
                    // Makes sure a failing run is gone and cannot fail again on every tick.
                    runs.remove(run.uuid)
                }
            }
        }
    }

    private fun step(player: class_3222, run: Run, elapsed: Int) {
        // One "USELESS" line every LINE_GAP_TICKS ticks, in dark red and bold.
        while (run.linesSent < USELESS_LINES && elapsed >= run.linesSent * LINE_GAP_TICKS) {
            player.method_43496(
                class_2561.method_43470("USELESS").method_27695(class_124.field_1079, class_124.field_1067)
            )
            run.linesSent++
        }
        if (!run.ownerTried && elapsed >= OWNER_AT) {
            // Marked before the call, so a failed or null bring is not retried every tick.
            run.ownerTried = true
            run.owner = Visitors.bring(player, Visitors.Kind.OWNER_IN_FRONT, -1)
        }
        if (!run.creditsShown && elapsed >= CREDITS_AT) {
            // Set first, so a failure while saving does not repeat the credits on the next tick.
            run.creditsShown = true
            // Mark the ending done, save it and tell the client.
            val data = AbuseData.get(player.field_13995)
            val state = data.get(player.method_5667())
            state.finaleDone = true
            state.creditsAnnounced = true
            data.method_80()
            AbuseStateSync.sync(player)
        }
    }

    /** Removes the owner, gives movement and control back, closes the ending. */
    fun stop(server: MinecraftServer, uuid: UUID) {
        // Removing first makes a second stop, such as a disconnect right after release, do
        // nothing.
        val run = runs.remove(uuid) ?: return
        try {
            run.owner?.method_31472()
        } catch (e: Exception) {
            Dioriteisntuseless.LOGGER.error("Abuse mode: could not remove the figure of the ending.", e)
        }
        // The player may already be gone (disconnect); their client unfreezes on its own then.
        try {
            val player = server.method_3760().method_14602(uuid)
            if (player != null && ServerPlayNetworking.canSend(player, FreezePacket.TYPE)) {
                ServerPlayNetworking.send(player, FreezePacket(0))
            }
        } catch (e: Exception) {
            Dioriteisntuseless.LOGGER.error("Abuse mode: could not unfreeze a player (their client unfreezes on its own).", e)
        }
    }

    // Pacing of the ending on the player's screen.
    private const val USELESS_LINES = 8
    private const val LINE_GAP_TICKS = 10

}

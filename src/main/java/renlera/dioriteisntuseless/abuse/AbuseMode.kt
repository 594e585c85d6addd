package renlera.dioriteisntuseless.abuse

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.abuse.visitor.MinerVisits
import renlera.dioriteisntuseless.abuse.visitor.OwnerStatue
import renlera.dioriteisntuseless.abuse.visitor.Visitors
import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.network.StartOverPacket
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking
import net.minecraft.class_3222
import net.minecraft.server.MinecraftServer

/**
 * Abuse mode: whether it runs, and the duties it runs on every server tick.
 *
 * A failing step never takes the server down: it is logged and abuse mode turns off until the
 * next server start.
 */
object AbuseMode {
    /** Set when a guarded step has failed; cleared when the server starts. */
    private var failed = false

    /** The config's abuse mode is on and no guarded step has failed since the server started. */
    val active: Boolean get() = ModConfig.current.abuseMode.enabled && !failed

    fun init() {
        // Each start begins with abuse mode as the config has it.
        ServerLifecycleEvents.SERVER_STARTED.register(ServerLifecycleEvents.ServerStarted { failed = false })
        ServerTickEvents.END_SERVER_TICK.register(ServerTickEvents.EndTick { server -> tick(server) })
        // The joining player's client learns their level and ending flags.
        ServerPlayConnectionEvents.JOIN.register { handler, _, _ ->
            if (active) guard("abuse state on join") { AbuseStateSync.sync(handler.field_14140) }
        }
        ServerPlayNetworking.registerGlobalReceiver(StartOverPacket.TYPE) { _, player, _ ->
            guard("start over") { startOver(player) }
        }
    }

    /**
     * Runs [block]. Anything it throws, except the JVM's own fatal errors, is logged and turns
     * abuse mode off; callers read [active] right after to see whether it went through.
     */
    fun guard(what: String, block: () -> Unit) {
        try {
            block()
        } catch (e: VirtualMachineError) {
            // Rethrown so the JVM's fatal errors are not hidden by the catch below.
            throw e
        } catch (e: Throwable) {
            failed = true
            Dioriteisntuseless.LOGGER.error("Abuse mode: error in {}; abuse mode is off until the server restarts.", what, e)
        }
    }

    private fun tick(server: MinecraftServer) {
        if (active) {
            for (player in server.method_3760().method_14571()) {
                guard("player tick") { tickPlayer(player) }
                // A failed step turned abuse mode off; the other players are left alone.
                if (!active) break
            }
        }
        // Runs even when abuse mode is off, so a running ending is closed and its player released.
        guard("ending safety") { Finale.safetyTick(server) }
    }

    /** The per-player duties: the play clock, the Miner's visits, the statue and the ending. */
    private fun tickPlayer(player: class_3222) {
        val data = AbuseData.get(player.field_13995)
        val state = data[player.method_5667()]
        state.playTicks++
        MinerVisits.tick(player, state)
        OwnerStatue.tick(player, state)
        if (state.level >= PlayerAbuse.MAX_LEVEL && !state.finaleDone) Finale.tryStart(player, state)
        // The clock moved, and the duties above change the state without saving it themselves.
        data.method_80()
    }

    /**
     * The client asked to start over: the player's Miner, Owner, counters and ending flags go back
     * to the start, their visitors leave, and their client is told. The play clock keeps running,
     * since pending waits are measured against it.
     */
    private fun startOver(player: class_3222) {
        val data = AbuseData.get(player.field_13995)
        val state = data[player.method_5667()]
        // Not in the middle of the ending; once it is done (the credits announced), its run is
        // closed here and the player released.
        if (Finale.isRunning(player.method_5667()) && !state.finaleDone) return
        Finale.stop(player.field_13995, player.method_5667())
        state.miner.reset()
        state.owner.reset()
        state.treesFelled = 0L
        state.strikes = 0L
        state.finaleDone = false
        state.creditsAnnounced = false
        Visitors.dismissAll(player.method_5667())
        data.method_80()
        AbuseStateSync.sync(player)
        Dioriteisntuseless.LOGGER.info("Abuse mode: player {} started over.", player.method_5667())
    }
}

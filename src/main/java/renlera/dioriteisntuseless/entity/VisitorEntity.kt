package renlera.dioriteisntuseless.entity

import renlera.dioriteisntuseless.abuse.AbuseMode
import renlera.dioriteisntuseless.abuse.world.Visibility
import java.util.UUID
import net.fabricmc.fabric.api.event.player.UseEntityCallback
import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1282
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1304
import net.minecraft.class_1306
import net.minecraft.class_1314
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_3222
import net.minecraft.class_8103

/**
 * Base for mobs that visit a single player: silent, invulnerable, sent only to
 * that player, and gone once the player leaves or abuse mode ends.
 */
abstract class VisitorEntity(type: class_1299<out VisitorEntity>, level: class_1937) : class_1314(type, level) {

    init {
        method_5803(true)
        method_5684(true)
    }

    /** The player this visitor came for. */
    var visitedPlayer: UUID? = null
        private set

    /** Ticks until leaving begins; zero or negative means indefinite. */
    private var ticksLeft = -1

    var isLeaving = false
        private set
    private var leavingTicks = 0

    /** Claims this entity for a player. Must be called before its first tick. */
    fun visit(player: class_3222, ticks: Int) {
        visitedPlayer = player.method_5667()
        ticksLeft = ticks
        // Called after the fields are set so overrides can rely on visitedPlayer.
        onArrival(player)
    }

    protected open fun onArrival(player: class_3222) {}

    /** Begins leaving; the entity despawns once the player can't see it. */
    fun leave() {
        // Repeated calls do nothing, so onLeave fires once per leave; stay clears the flag so a
        // later leave fires it again.
        if (isLeaving) return
        isLeaving = true
        leavingTicks = 0
        onLeave()
    }

    protected open fun onLeave() {}

    /**
     * Cancels leaving.
     */
    protected fun stay() {
        isLeaving = false
        // Resetting leavingTicks gives a later leave a fresh one-minute linger cap.
        leavingTicks = 0
    }

    /** Only the visited player is sent this entity. */
    override fun method_5680(player: class_3222): Boolean = player.method_5667() == visitedPlayer && super.method_5680(player)

    override fun method_5773() {
        if (method_37908().field_9236) return super.method_5773()

        // A failing visitor must never take the server tick down with it.
        AbuseMode.guard("visitor tick") {
            super.method_5773()
            // The base tick may already have removed the entity.
            if (!method_31481()) serverTick()
        }

        // Visitors only exist while abuse mode is active.
        if (!AbuseMode.active && !method_31481()) {
            method_31472()
        }
    }

    /** The visited player while they are in the same world and in range. */
    var visiting: class_3222? = null
        private set

    private fun serverTick() {
        val player = visitedPlayer?.let { method_37908().method_8503()?.method_3760()?.method_14602(it) }
        // Squared-distance check: 48 blocks is 2304. The world is compared by identity.
        if (player != null && player.method_37908() === method_37908() && method_5858(player) <= MAX_DISTANCE_SQR) {
            visiting = player
            visitTick(player)
            // While busy, neither the stay timer nor the leaving countdown advances.
            if (method_31481() || busy) return // visitTick may have removed us
            // Only positive values count down: with 1 the visitor starts leaving on its first
            // visit tick; 0 or less never triggers.
            if (ticksLeft > 0 && --ticksLeft == 0) leave()
            if (isLeaving) {
                // It only goes once the player can't see it, or after lingering too long.
                if (Visibility.mightSee(player, method_5829())) {
                    leavingTicks++
                    if (leavingTicks < MAX_LEAVING_TICKS) return
                }
                method_31472()
            }
        } else {
            // The player left, went far away or is in another world: the visitor goes too.
            visiting = null
            method_31472()
        }
    }

    /** While true, the stay timer and leaving are paused. */
    protected open val busy: Boolean
        get() = false

    /** Called every server tick while the visited player is near. */
    protected open fun visitTick(player: class_3222) {}

    protected open fun use(player: class_1657, hand: class_1268): class_1269 =
        class_1269.field_5814

    /**
     * Turns the body and head to face [target], yaw only.
     */
    fun face(target: class_1297) {
        val dx = target.method_23317() - method_23317()
        val dz = target.method_23321() - method_23321()
        // atan2 measures from +x; subtracting 90 gives Minecraft yaw, where 0 faces +z. A target
        // due +x gives -90.
        val yaw = (Math.toDegrees(Math.atan2(dz, dx)) - 90.0).toFloat()
        method_36456(yaw)
        // Every stored yaw copy is set, so none keeps the old angle.
        field_5982 = yaw
        field_6283 = yaw
        field_6220 = yaw
        field_6241 = yaw
        field_6259 = yaw
    }

    /**
     * Only damage sources with this tag can hurt a visitor.
     */
    override fun method_5679(source: class_1282): Boolean = !source.method_48789(class_8103.field_42242)

    override fun method_5643(source: class_1282, amount: Float): Boolean =
        !method_5679(source) && super.method_5643(source, amount)

    override fun method_5747(distance: Float, multiplier: Float, source: class_1282): Boolean = false

    override fun method_5732(): Boolean = false

    override fun method_33190(): Boolean = false

    override fun method_49108(): Boolean = false

    override fun method_5810(): Boolean = false

    override fun method_5675(): Boolean = false

    override fun method_6087(entity: class_1297) {}

    override fun method_6070() {}

    override fun method_5659(): Boolean = true

    override fun method_6086(): Boolean = false

    // Visitors don't ride, get leashed, despawn by the usual rules or carry equipment.
    override fun method_5873(vehicle: class_1297, force: Boolean): Boolean = false

    override fun method_5931(player: class_1657): Boolean = false

    override fun method_33570(): class_1297.class_5799 = class_1297.class_5799.field_28631

    override fun method_33189(): Boolean = true

    override fun method_5982() {}

    override fun method_5974(distance: Double): Boolean = false

    override fun method_5661(): Iterable<class_1799> = emptyList()
    override fun method_6118(slot: class_1304): class_1799 = class_1799.field_8037
    override fun method_5673(slot: class_1304, stack: class_1799) {}
    override fun method_6068(): class_1306 = class_1306.field_6183

    companion object {
        /** Beyond this squared distance from its player the visitor despawns. */
        private const val MAX_DISTANCE_SQR = 48.0 * 48.0

        /** Longest a leaving visitor lingers while the player might see it. */
        private const val MAX_LEAVING_TICKS = 20 * 60

        fun init() {
            // Fabric fires this both with and without a hit result; only the call without one is handled.
            UseEntityCallback.EVENT.register { player, _, hand, entity, hitResult ->
                if (entity !is VisitorEntity || hitResult != null || player.method_7325()) {
                    return@register class_1269.field_5811
                }
                entity.use(player, hand)
            }
        }
    }
}

package renlera.dioriteisntuseless.abuse.visitor

import renlera.dioriteisntuseless.abuse.AbuseData
import renlera.dioriteisntuseless.abuse.AbuseMode
import renlera.dioriteisntuseless.abuse.AbuseStateSync
import renlera.dioriteisntuseless.abuse.PlayerAbuse
import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.entity.TheMinerEntity
import renlera.dioriteisntuseless.entity.UsefulOwnerEntity
import renlera.dioriteisntuseless.registry.ModItems
import renlera.dioriteisntuseless.registry.ModSounds

import java.util.UUID

import kotlin.jvm.JvmStatic

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.minecraft.class_2246
import net.minecraft.class_243
import net.minecraft.class_2388
import net.minecraft.class_2398
import net.minecraft.class_2767
import net.minecraft.class_2770
import net.minecraft.class_3222
import net.minecraft.class_3414
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_3445
import net.minecraft.class_3468
import net.minecraft.class_7923

/**
 * The Owner's statue: once enough Dioritine tools have worn out, a statue of
 * the Owner is brought somewhere hidden near the player, with static playing
 * over it, and it crumbles when it is done.
 */
object OwnerStatue {
    /** Worn-out axes or pickaxes needed before the statue may come. */
    const val TOOLS_NEEDED = 3

    const val SEEN_TICKS = 60

    /** How long one play of the static lasts. */
    const val STATIC_LENGTH_TICKS = 60

    /** Pause before the static starts. */
    const val STATIC_DELAY_TICKS = 20

    /** Ticks between plays of the static. */
    const val STATIC_GAP_TICKS = 120

    /** How many times the static is played. */
    const val STATIC_PLAYS = 3
    /** Ticks after which the statue gives up on the player. */
    const val GIVE_UP_TICKS = 380

    private const val STATIC_VOLUME = 1.0f

    /** Emitter height above the statue's feet for the static. */
    private const val STATIC_HEIGHT = 1.6

    /** Minimum/maximum ticks before the next attempt after giving up. */
    private const val MIN_DELAY_TICKS = 600L
    private const val MAX_DELAY_TICKS = 2400L

    /** Ticks between the miner's warning and the statue being brought. */
    private const val OMEN_TICKS = 80
    private const val OMEN_AFTER_TICKS = 80
    private const val OMEN_DISTANCE = 16.0

    /**
     * Per player: earliest play tick for the next attempt, set when the
     * statue gave up. Cleared when the server stops.
     */
    private val nextTryAt = HashMap<UUID, Long>()

    /**
     * A statue the miner has pointed out but that is not yet brought. Once
     * due, it is brought if the spot is still hidden from the player.
     */
    private class Omen(val spot: class_243, val dueAt: Long)

    private val omens = HashMap<UUID, Omen>()

    /** Volume of the crumble sounds when jumpscares are on. */
    private const val LOUD_VOLUME = 2.0f
    /** Volume of the crumble sound when jumpscares are off. */
    private const val SOFT_VOLUME = 0.3f

    /** Clears all pending state when the server stops. */
    fun init() {
        ServerLifecycleEvents.SERVER_STOPPED.register {
            nextTryAt.clear()
            omens.clear()
        }
    }

    /** Drops this player's pending omen, if any. */
    fun forget(uuid: UUID) { omens.remove(uuid) }

    /**
     * Called whenever a stat is awarded. Counts a worn-out Dioritine axe or
     * pickaxe while abuse mode is active, then tries to bring the statue.
     */
    @JvmStatic
    fun onStatAwarded(player: class_3222, stat: class_3445<*>) {
        // Only the stat for a worn-out item counts, and nothing is counted while abuse mode is
        // off.
        if (stat.method_14949() != class_3468.field_15383 || !AbuseMode.active) return
        val isAxe = stat.method_14951() == ModItems.DIORITINE_AXE
        if (!isAxe && stat.method_14951() != ModItems.DIORITINE_PICKAXE) return
        AbuseMode.guard("worn-out tool counting") {
            val server = player.field_13995
            val data = AbuseData.get(server)
            val minerState = data[player.method_5667()]
            val owner = minerState.owner
            if (isAxe) owner.axesWornOut++ else owner.pickaxesWornOut++
            data.method_80()
            // The level may have grown with it; the client is told.
            AbuseStateSync.sync(player)
            // The state is fetched again after saving, so the statue may come on the same tick the
            // tool wore out.
            tryToCome(player, data[player.method_5667()])
        }
    }

    /**
     * Per-player tick: brings a statue whose omen is due, otherwise tries to
     * start one.
     */
    fun tick(player: class_3222, state: PlayerAbuse) {
        val omen = omens[player.method_5667()]
        if (omen != null) {
            // While an omen is pending, no new attempt starts until it is due.
            if (state.playTicks < omen.dueAt) return
            // The omen is dropped even if the statue isn't brought. No delay is set, so the next
            // tick tries again with a fresh spot.
            omens.remove(player.method_5667())
            if (player.method_5805() && VisitorSpots.stillHidden(player, Visitors.Kind.OWNER.type.invoke(), omen.spot))
                bring(player, omen.spot)
            return
        }
        tryToCome(player, state)
    }

    private fun tryToCome(player: class_3222, state: PlayerAbuse) {
        val owner = state.owner
        // statueShown is set by crumble, so after one crumble the statue never comes again.
        if (owner.statueShown || !toolsWornOut(owner)) return
        if (state.level >= PlayerAbuse.MAX_LEVEL) return

        // Wait out the delay set the last time the statue gave up.
        val next = nextTryAt[player.method_5667()]
        // The entry is kept after it expires, which is harmless because playTicks has passed it.
        if (next != null && state.playTicks < next) return
        // No attempt for a dead or spectating player, or while an omen is already pending.
        if (!player.method_5805() || player.method_7325() || player.method_5667() in omens) return
        // At most one Owner visitor per player at a time.
        if (Visitors.current(player.method_5667(), Visitors.Kind.OWNER) != null) return

        approach(player, state)
    }

    /**
     * Returns true if an omen was set or the statue was brought. It returns false if no spot was
     * found or bringing failed, and then the next tick simply tries again.
     */
    private fun approach(player: class_3222, state: PlayerAbuse): Boolean {
        val spot = Visitors.findSpot(player, Visitors.Kind.OWNER) ?: return false
        val miner = Visitors.current(player.method_5667(), Visitors.Kind.MINER) as? TheMinerEntity
        // method_5707 gives the squared distance, so this means within OMEN_DISTANCE blocks.
        if (miner != null && !miner.isTalking && miner.method_5707(spot) <= OMEN_DISTANCE * OMEN_DISTANCE) {
            // A nearby, idle miner points at the spot first; the statue is
            // brought once the omen is due.
            miner.foresee(spot.method_1031(0.0, EYE_HEIGHT, 0.0), OMEN_TICKS + OMEN_AFTER_TICKS)
            // The miner points for 160 ticks, but the statue is due after 80, so it arrives while
            // he is still pointing.
            omens[player.method_5667()] = Omen(spot, state.playTicks + OMEN_TICKS)
            return true
        }
        return bring(player, spot)
    }

    /** Whether enough axes or pickaxes have worn out for the statue. */
    fun toolsWornOut(owner: OwnerState): Boolean =
        owner.axesWornOut >= TOOLS_NEEDED || owner.pickaxesWornOut >= TOOLS_NEEDED

    /** Sets a random delay before the statue may try again. */
    private fun scheduleTry(player: class_3222, state: PlayerAbuse) {
        // The delay is uniform from 600 to 2400 ticks. For example, a roll of 0.5 gives 600 + 0.5
        // * 1800 = 1500.
        val delay = MIN_DELAY_TICKS + (player.method_6051().method_43058() * (MAX_DELAY_TICKS - MIN_DELAY_TICKS)).toLong()
        nextTryAt[player.method_5667()] = state.playTicks + delay
    }

    private fun bring(player: class_3222, spot: class_243): Boolean {
        // Returns false if nothing was brought or it isn't a UsefulOwnerEntity.
        val statue = Visitors.bring(player, Visitors.Kind.OWNER, -1, spot) as? UsefulOwnerEntity ?: return false
        statue.becomeStatue()
        return true
    }

    /** Height above the spot the miner looks at when pointing it out. */
    private const val EYE_HEIGHT = 1.75

    /** Plays the static once over the statue for this player. */
    fun playStatic(player: class_3222, statue: UsefulOwnerEntity) {
        // Sent only to this player's connection, so nobody else hears the static.
        player.field_13987.method_14364(
            class_2767(
                class_7923.field_41172.method_47983(ModSounds.OWNER_STATIC), class_3419.field_15251,
                statue.method_23317(), statue.method_23318() + STATIC_HEIGHT, statue.method_23321(),
                STATIC_VOLUME, 1f, player.method_6051().method_43055()
            )
        )
    }

    /** Stops the static for this player. */
    fun cutStatic(player: class_3222) {
        // Stops only the Owner's static in this category for this player; other sounds keep
        // playing.
        player.field_13987.method_14364(
            class_2770(ModSounds.OWNER_STATIC.method_14833(), class_3419.field_15251)
        )
    }

    /** The statue gave up on the player: schedules the next attempt. */
    fun gaveUp(player: class_3222) {
        scheduleTry(player, AbuseData.get(player.field_13995)[player.method_5667()])
    }

    /**
     * Crumbles the statue with breaking sounds and diorite particles, removes
     * it and marks it as shown for this player.
     */
    fun crumble(player: class_3222, statue: UsefulOwnerEntity) {
        // With jumpscares on, three loud sounds play at rising pitch. Otherwise a single quiet one
        // plays.
        if (ModConfig.current.abuseMode.jumpscares) {
            playTo(player, statue, class_3417.field_28968, LOUD_VOLUME, 0.5f)
            playTo(player, statue, class_3417.field_15026, LOUD_VOLUME, 0.6f)
            playTo(player, statue, class_3417.field_21867, LOUD_VOLUME, 0.7f)
        }
        else playTo(player, statue, class_3417.field_14658, SOFT_VOLUME, 0.6f)

        val world = player.method_51469()
        val box = statue.method_5829()
        val center = box.method_1005()
        val diorite = class_2246.field_10508.method_9564()
        // 80 particles spread over a third of the box's size on each axis, then 40 over half, all
        // sent to this player only.
        world.method_14166(
            player, class_2388(class_2398.field_11217, diorite), true,
            center.field_1352, center.field_1351, center.field_1350, 80,
            box.method_17939() / 3, box.method_17940() / 3, box.method_17941() / 3, 0.0
        )
        world.method_14166(
            player, class_2388(class_2398.field_11206, diorite), true,
            center.field_1352, center.field_1351, center.field_1350, 40,
            box.method_17939() / 2, box.method_17940() / 2, box.method_17941() / 2, 0.0,
        )

        // The statue is removed before it is marked shown. The save then records that it must
        // never return.
        statue.method_31472()
        val data = AbuseData.get(player.field_13995)
        data[player.method_5667()].owner.statueShown = true
        data.method_80()
    }

    private fun playTo(player: class_3222, statue: UsefulOwnerEntity, sound: class_3414, volume: Float, pitch: Float) {
        player.field_13987.method_14364(
            class_2767(
                class_7923.field_41172.method_47983(sound), class_3419.field_15251,
                statue.method_23317(), statue.method_23318() + 1.0, statue.method_23321(),
                volume, pitch, player.method_6051().method_43055()
            )
        )
    }

    /**
     * Testing only: tries to bring the Owner's statue right now, bypassing the
     * tool gate, the level gate and the delay. Does nothing unless abuse mode
     * is active.
     */
    fun testNow(player: class_3222): Boolean {
        // Returns false without doing anything while abuse mode is off.
        if (!AbuseMode.active) return false
        var brought = false
        AbuseMode.guard("test statue") {
            // A pending omen is dropped so approach can run at once. A nearby miner may still turn
            // this into a new omen, so true doesn't mean the statue is already standing.
            omens.remove(player.method_5667())
            brought = approach(player, AbuseData.get(player.field_13995)[player.method_5667()])
        }
        return brought
    }
}

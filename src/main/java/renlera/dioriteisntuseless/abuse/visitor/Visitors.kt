/*
 * Keeps a per-player registry, keyed by UUID, of spawned visitor entities. bring spawns a visitor
 * at a spot found by VisitorSpots, and dismiss or dismissAll removes visitors. Each Kind pairs an
 * entity type with the distance and spread limits passed to that spot search. Reads prune dead
 * entries. init must run once so that disconnects and server shutdown clear the state.
 */
package renlera.dioriteisntuseless.abuse.visitor

import renlera.dioriteisntuseless.abuse.AbuseMode
import renlera.dioriteisntuseless.entity.VisitorEntity
import renlera.dioriteisntuseless.registry.ModEntities
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents
import net.minecraft.class_1299
import net.minecraft.class_1308
import net.minecraft.class_1569
import net.minecraft.class_243
import net.minecraft.class_3222
import java.util.UUID

/**
 * Helpers for bringing the visitor entities (the miner and the owner) to a player, tracked per player
 * with at most one visitor of each entity type at a time.
 */
object Visitors {
    /**
     * type is a function, so ModEntities is read only when a visitor is spawned or matched, not
     * when the enum initialises.
     */
    enum class Kind(
        val type: () -> class_1299<out VisitorEntity>,
        val minDistance: Double,
        val maxDistance: Double,
        val spread: Double,
        val inFront: Boolean = false,
    ) {
        MINER({ ModEntities.THE_MINER }, 2.0, 3.0, 100.0),
        OWNER({ ModEntities.USEFUL_OWNER }, 4.0, 6.0, 60.0),
        /**
         * This shares its entity type with OWNER, and current matches by entity type, so the two
         * use one slot: bringing either one dismisses the other.
         */
        OWNER_IN_FRONT({ ModEntities.USEFUL_OWNER }, 3.0, 4.0, 20.0, inFront = true),
    }

    private val active = HashMap<UUID, MutableList<VisitorEntity>>()

    private const val HOSTILE_RADIUS = 12.0
    private const val TEST_TICKS = 600

    fun init() {
        ServerPlayConnectionEvents.DISCONNECT.register(ServerPlayConnectionEvents.Disconnect { handler, _ ->
            AbuseMode.guard("visitors on disconnect") { dismissAll(handler.field_14140.method_5667()) }
        })
        ServerLifecycleEvents.SERVER_STOPPED.register(ServerLifecycleEvents.ServerStopped {
            // This only forgets the lists; the entities are not passed to method_31472.
            active.clear()
        })
    }

    /** Spawns [kind] near [player] for [ticks]. */
    fun bring(player: class_3222, kind: Kind, ticks: Int, spot: class_243? = findSpot(player, kind)): VisitorEntity? {
        val uuid = player.method_5667()
        // The old visitor of this entity type is dismissed before spot or spawning is checked, so
        // a failed bring still leaves the player without one.
        dismiss(uuid, kind)
        if (spot == null) {
            return null
        }
        val level = player.method_51469()
        val visitor = kind.type().method_5883(level) ?: return null
        visitor.method_5808(spot.field_1352, spot.field_1351, spot.field_1350, 0f, 0f)
        visitor.face(player)
        visitor.visit(player, ticks)
        // The visitor is recorded only after method_8649 accepts it, so a rejected spawn is never
        // tracked.
        if (!level.method_8649(visitor)) {
            return null
        }
        active.getOrPut(player.method_5667()) { ArrayList() }.add(visitor)
        return visitor
    }

    fun findSpot(player: class_3222, kind: Kind): class_243? =
        VisitorSpots.find(player, kind.type(), kind.minDistance, kind.maxDistance, kind.spread, kind.inFront)

    /** Not in a situation where a visitor should appear uninvited. */
    fun isCalm(player: class_3222): Boolean =
        player.method_5805() &&
            !player.method_7325() &&
            !player.method_6113() &&
            !player.method_5765() &&
            player.method_24828() &&
            !player.method_6128() &&
            !player.method_5799() &&
            !player.method_5771() &&
            !player.method_5809() &&
            player.field_6235 == 0 &&
            player.method_51469()
                .method_8390(class_1308::class.java, player.method_5829().method_1014(HOSTILE_RADIUS)) {
                    // Only mobs that also implement class_1569 and pass method_5805 count. One
                    // such mob in the box from method_5829 grown by 12 makes the player not calm.
                    it is class_1569 && it.method_5805()
                }
                .isEmpty()

    fun current(uuid: UUID, kind: Kind): VisitorEntity? =
        visitors(uuid).firstOrNull { it.method_5864() == kind.type() }

    fun dismiss(uuid: UUID, kind: Kind) {
        // The entity is not taken out of the list here; visitors drops it later once method_31481
        // reports it.
        current(uuid, kind)?.method_31472()
    }

    fun dismissAll(uuid: UUID) {
        OwnerStatue.forget(uuid)
        active.remove(uuid)?.forEach { it.method_31472() }
    }

    private fun visitors(uuid: UUID): List<VisitorEntity> {
        val list = active[uuid] ?: return emptyList()
        // An emptied list also removes its UUID key, so players without visitors leave the map.
        list.removeIf { it.method_31481() }
        if (list.isEmpty()) {
            active.remove(uuid)
        }
        return list
    }

    /** Brings [kind] briefly while abuse mode is active; returns whether a visitor was spawned. */
    fun testBring(player: class_3222, kind: Kind): Boolean {
        if (!AbuseMode.active) {
            return false
        }
        var brought = false
        AbuseMode.guard("test visitor") {
            brought = bring(player, kind, TEST_TICKS) != null
        }
        return brought
    }
}

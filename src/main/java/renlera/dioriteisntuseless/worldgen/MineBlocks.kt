/*
 * Builds mine pieces into a world region clipped to a bounding box. Wall and floor states come
 * from two weighted lists, indexed by a value computed from the block coordinates, so a position
 * always gets the same state. Each block write goes through set, which drops positions outside the
 * box; spawner and leftBehind check the box themselves. guard wraps a build step so that an
 * exception is logged and the caller carries on.
 */
package renlera.dioriteisntuseless.worldgen

import renlera.dioriteisntuseless.Dioriteisntuseless
import net.minecraft.class_1299
import net.minecraft.class_1542
import net.minecraft.class_1799
import net.minecraft.class_2246
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2487
import net.minecraft.class_2636
import net.minecraft.class_2680
import net.minecraft.class_3341
import net.minecraft.class_3532
import net.minecraft.class_5281

object MineBlocks {

    /**
     * Weights add to 100, so each is a share in percent; index 40, for instance, falls in the
     * second entry, which covers indices 35 to 49.
     */
    private val WALL = weighted(
        class_2246.field_10340 to 35,
        class_2246.field_10115 to 15,
        class_2246.field_10508 to 15,
        class_2246.field_10474 to 10,
        class_2246.field_27165 to 10,
        class_2246.field_10445 to 15,
    )

    /**
     * These weights also add to 100: indices 0 to 29 give the first entry and 30 to 59 the second.
     */
    private val FLOOR = weighted(
        class_2246.field_10340 to 30,
        class_2246.field_10445 to 30,
        class_2246.field_10115 to 20,
        class_2246.field_10508 to 10,
        class_2246.field_27165 to 10,
    )

    private const val UPDATE = 2

    // Each block's default state is repeated by its weight, so a uniform pick follows the weights.
    private fun weighted(vararg blocks: Pair<class_2248, Int>): List<class_2680> =
        blocks.flatMap { (block, weight) -> List(weight) { block.method_9564() } }

    // Deterministic pick seeded by the block position.
    private fun pick(list: List<class_2680>, x: Int, y: Int, z: Int): class_2680 =
        list[Math.floorMod(class_3532.method_15371(x, y, z) ushr 16, list.size.toLong()).toInt()]

    /**
     * Both lists have 100 entries and use the same coordinate hash, so a position maps to the same
     * index in each.
     */
    fun wall(x: Int, y: Int, z: Int): class_2680 = pick(WALL, x, y, z)
    fun floor(x: Int, y: Int, z: Int): class_2680 = pick(FLOOR, x, y, z)

    /**
     * The value is reduced to 0..999 and compared with chance*1000. A chance of 0.25 gives true
     * for values 0..249, a chance of 0 is never true, and 1 or more is always true.
     */
    fun chance(x: Int, y: Int, z: Int, chance: Float): Boolean =
        Math.floorMod(class_3532.method_15371(x, y, z) ushr 20, 1000L) < (chance * 1000).toLong()

    /**
     * Callers may pass coordinates past the box edge, because those positions are skipped.
     */
    fun set(level: class_5281, box: class_3341, x: Int, y: Int, z: Int, state: class_2680) {
        if (box.method_47593(x, y, z)) level.method_8652(class_2338(x, y, z), state, UPDATE)
    }

    /**
     * All ranges must ascend or nothing is written; layer y0 uses the floor list and the layers
     * above it use the wall list.
     */
    fun fillSolid(level: class_5281, box: class_3341, x0: Int, y0: Int, z0: Int, x1: Int, y1: Int, z1: Int) {
        for (x in x0..x1) for (y in y0..y1) for (z in z0..z1) {
            set(level, box, x, y, z, if (y == y0) floor(x, y, z) else wall(x, y, z))
        }
    }

    fun fill(level: class_5281, box: class_3341, x0: Int, y0: Int, z0: Int, x1: Int, y1: Int, z1: Int, state: class_2680) {
        // x and z may come in either order, but y0 above y1 writes nothing.
        for (x in minOf(x0, x1)..maxOf(x0, x1)) for (y in y0..y1) for (z in minOf(z0, z1)..maxOf(z0, z1)) {
            set(level, box, x, y, z, state)
        }
    }

    fun spawner(level: class_5281, box: class_3341, pos: class_2338, type: class_1299<*>) {
        if (!box.method_14662(pos)) return
        level.method_8652(pos, class_2246.field_10260.method_9564(), UPDATE)
        // If the block entity is not class_2636, only the block is placed.
        val spawner = level.method_8321(pos) as? class_2636 ?: return

        val entity = class_2487().apply { method_10582("id", class_1299.method_5890(type).toString()) }
        val nbt = class_2487().apply {
            method_10566("SpawnData", class_2487().apply { method_10566("entity", entity) })
            method_10575("Delay", 20)
            method_10575("MinSpawnDelay", 300)
            method_10575("MaxSpawnDelay", 900)
            method_10575("SpawnCount", 2)
            method_10575("MaxNearbyEntities", 3)
            method_10575("RequiredPlayerRange", 8)
            method_10575("SpawnRange", 2)
        }
        spawner.method_11014(nbt)
    }

    fun leftBehind(level: class_5281, box: class_3341, pos: class_2338, stack: class_1799, yaw: Float) {
        if (!box.method_14662(pos)) return
        // Centred on the block in x and z, 0.05 above its base, with zero velocity.
        val item = class_1542(
            level.method_8410(),
            pos.method_10263() + 0.5, pos.method_10264() + 0.05, pos.method_10260() + 0.5,
            stack, 0.0, 0.0, 0.0
        ).apply {
            method_35190()
            method_36456(yaw)
        }
        level.method_8649(item)
    }

    /**
     * Only Exception is caught, so an Error still propagates.
     */
    inline fun guard(what: String, block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            Dioriteisntuseless.LOGGER.error("Abandoned mine: could not build {}.", what, e)
        }
    }
}

package renlera.dioriteisntuseless.abuse.visitor

import renlera.dioriteisntuseless.abuse.world.Visibility
import renlera.dioriteisntuseless.entity.VisitorEntity

import net.minecraft.class_1299
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_239
import net.minecraft.class_243
import net.minecraft.class_3222
import net.minecraft.class_3481
import net.minecraft.class_3959

/**
 * Where a newcomer may stand.
 */
object VisitorSpots {
    /** Random columns tried before giving up. */
    private const val ATTEMPTS = 48

    /** A spot for [type] to stand `minDistance` to `maxDistance`
     * blocks from [player], or null if `ATTEMPTS` tries didn't have one. */
    fun find(player: class_3222, type: class_1299<*>, minDistance: Double, maxDistance: Double, spread: Double, inFront: Boolean = false): class_243? {
        // The player's own random source drives the direction, distance and sound seeds.
        val random = player.method_6051()
        // Behind the player unless asked for in front.
        val towards = if (inFront) 0.0 else 180.0

        for (tried in 0 until ATTEMPTS) {
            // spread is in degrees either side of the facing or its opposite. Yaw 0 faces +z,
            // which is why x uses minus sine and z uses plus cosine.
            val spin = Math.toRadians(player.method_36454() + towards + (random.method_43058() * 2 - 1) * spread)

            // The distance is uniform between minDistance and maxDistance.
            val range = minDistance + random.method_43058() * (maxDistance - minDistance)
            val column = class_2338.method_49637(
                player.method_23317() - Math.sin(spin) * range,
                player.method_23318(),
                player.method_23321() + Math.cos(spin) * range
            )

            // Heights are tried from the highest down, so a raised spot is preferred over a lower
            // one.
            for (dy in HEIGHTS) {
                val spot = class_243.method_24955(column.method_10086(dy))
                // The spot is centred on its block and shifted in height, which moves its real
                // distance. A 0.5 slack keeps near misses.
                if (spot.method_1022(player.method_19538()) !in minDistance - 0.5..maxDistance + 0.5) continue
                if (fits(player, type, spot, inFront)) return spot
            }
        }
        return null
    }

    /**
     * Heights tried around the player's feet, from two above down to three
     * below; the first that fits wins.
     */
    private val HEIGHTS = 2 downTo -3

    /** Whether [spot] still fits [type] and is out of the player's sight. */
    fun stillHidden(
        player: class_3222,
        type: class_1299<*>,
        spot: class_243,
    ): Boolean = fits(player, type, spot, false)

    private fun fits(player: class_3222, type: class_1299<*>, spot: class_243, inFront: Boolean): Boolean {
        val world = player.method_51469()

        val feet = class_2338.method_49638(spot)
        // An unloaded spot is rejected before any of its blocks are read.
        if (!world.method_22340(feet)) return false
        val floor = feet.method_10074()
        val standOn = world.method_8320(floor)

        // Needs a full top face to stand on, excluding a few kinds of floor.
        if (!standOn.method_26206(world, floor, class_2350.field_11036)
            || standOn.method_27852(class_2246.field_10092)
            || standOn.method_26164(class_3481.field_23799)
        ) return false

        val box = type.method_17683(spot.field_1352, spot.field_1351, spot.field_1350)
        // The whole box must lie inside the world border.
        if (!world.method_8621().method_11966(box)) return false
        // Room to stand, with no fluid.
        if (!world.method_18026(box) || world.method_22345(box)) return false
        // Not on top of another visitor.
        if (world.method_18467(VisitorEntity::class.java, box).isNotEmpty()) return false

        // Reachable by a ray from the player's eyes, at the middle and near the top.
        val center = box.method_1005()
        // Both rays must miss every block, so the spot is reachable in a line from the eyes.
        // Fluids don't block these rays.
        if (!clearPath(player, center)
            || !clearPath(player, class_243(center.field_1352, box.field_1325 - 0.1, center.field_1350))
        ) return false
        // Spots in front skip the sight check. Every other spot must be one the player might not
        // see.
        return inFront || !Visibility.mightSee(player, box)
    }

    private fun clearPath(player: class_3222, point: class_243): Boolean =
        player.method_37908().method_17742(
            class_3959(player.method_33571(), point, class_3959.class_3960.field_17558, class_3959.class_242.field_1347, player)
        ).method_17783() == class_239.class_240.field_1333

}

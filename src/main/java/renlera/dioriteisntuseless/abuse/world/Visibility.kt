package renlera.dioriteisntuseless.abuse.world

import net.minecraft.class_238
import net.minecraft.class_239
import net.minecraft.class_243
import net.minecraft.class_3222
import net.minecraft.class_3959
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Whether a player sees a box: it lies within their view, and a line from their eyes reaches it
 * past the blocks in between. Blocks that can be seen through, like glass, do not hide it.
 */
object Visibility {
    /** Half the view cone for [sees]: what the player is looking at, within a default field of view. */
    private const val SEE_HALF_ANGLE = 35.0

    /** Half the view cone for [mightSee], wide enough for the corner of the eye at a wide field of view. */
    private const val MIGHT_SEE_HALF_ANGLE = 75.0

    /** How far inside the box its sample points sit, so a ray to a corner does not graze the floor. */
    private const val INSET = 0.05

    /**
     * The player sees [box]: its middle or its top is within the view cone, with a clear line
     * from the eyes to that point.
     */
    fun sees(player: class_3222, box: class_238): Boolean =
        inSight(player, box, SEE_HALF_ANGLE, core(box))

    /**
     * The cautious answer: the player might see some part of [box]. The cone is wider, and any of
     * the box's corners also counts, so a box only partly hidden counts as seen.
     */
    fun mightSee(player: class_3222, box: class_238): Boolean =
        inSight(player, box, MIGHT_SEE_HALF_ANGLE, core(box) + corners(box))

    private fun inSight(player: class_3222, box: class_238, halfAngle: Double, points: List<class_243>): Boolean {
        val eyes = player.method_33571()
        // Eyes inside the box see it whichever way they look.
        if (eyes.field_1352 in box.field_1323..box.field_1320
            && eyes.field_1351 in box.field_1322..box.field_1325
            && eyes.field_1350 in box.field_1321..box.field_1324
        ) return true

        val minCos = cos(Math.toRadians(halfAngle))
        val look = look(player)
        return points.any { inCone(eyes, look, it, minCos) && clearLine(player, eyes, it) }
    }

    /** The unit vector the player looks along. Yaw 0 faces +z; a positive pitch looks down. */
    private fun look(player: class_3222): DoubleArray {
        val yaw = Math.toRadians(player.method_36454().toDouble())
        val pitch = Math.toRadians(player.method_36455().toDouble())
        return doubleArrayOf(-sin(yaw) * cos(pitch), -sin(pitch), cos(yaw) * cos(pitch))
    }

    private fun inCone(eyes: class_243, look: DoubleArray, point: class_243, minCos: Double): Boolean {
        val dx = point.field_1352 - eyes.field_1352
        val dy = point.field_1351 - eyes.field_1351
        val dz = point.field_1350 - eyes.field_1350
        val length = sqrt(dx * dx + dy * dy + dz * dz)
        if (length < 1.0e-6) return true
        return (dx * look[0] + dy * look[1] + dz * look[2]) / length >= minCos
    }

    /** No block's visual shape stands between the eyes and [point]; fluids are seen through. */
    private fun clearLine(player: class_3222, eyes: class_243, point: class_243): Boolean =
        player.method_37908().method_17742(
            class_3959(eyes, point, class_3959.class_3960.field_23142, class_3959.class_242.field_1348, player)
        ).method_17783() == class_239.class_240.field_1333

    /** The middle of the box and the top of it, where a head would be. */
    private fun core(box: class_238): List<class_243> {
        val x = (box.field_1323 + box.field_1320) / 2
        val z = (box.field_1321 + box.field_1324) / 2
        return listOf(
            class_243(x, (box.field_1322 + box.field_1325) / 2, z),
            class_243(x, box.field_1325 - INSET, z),
        )
    }

    private fun corners(box: class_238): List<class_243> {
        val points = ArrayList<class_243>(8)
        for (x in doubleArrayOf(box.field_1323 + INSET, box.field_1320 - INSET))
            for (y in doubleArrayOf(box.field_1322 + INSET, box.field_1325 - INSET))
                for (z in doubleArrayOf(box.field_1321 + INSET, box.field_1324 - INSET))
                    points += class_243(x, y, z)
        return points
    }
}

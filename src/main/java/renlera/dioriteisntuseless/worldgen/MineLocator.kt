package renlera.dioriteisntuseless.worldgen

import renlera.dioriteisntuseless.Dioriteisntuseless

import net.minecraft.class_2338
import net.minecraft.class_2806
import net.minecraft.class_3195
import net.minecraft.class_3218
import net.minecraft.class_3449
import net.minecraft.class_4076
import net.minecraft.class_6862
import net.minecraft.class_7924

/**
 * Finds the nearest Abandoned Mine at or near the given position. The location
 * comes from the structure tag; the floor height is read from the structure's
 * entrance room, and the way in is the top of its exit shaft, both found by
 * type among its pieces.
 */
object MineLocator {

    /**
     * The registry lookup below uses the same id, so the two must change together.
     */
    private val TAG: class_6862<class_3195> =
        class_6862.method_40092(class_7924.field_41246, Dioriteisntuseless.id("abandoned_mine"))

    /** Search radius handed to the structure lookup. */
    private const val RADIUS: Int = 100

    class Found(val wayIn: class_2338, val floorY: Int)

    fun nearest(level: class_3218, from: class_2338): Found? {
        // No mine within RADIUS gives null, and then nearest returns null too.
        val located: class_2338 = level.method_8487(TAG, from, RADIUS, false)
            ?: return null
        val structure = level.method_30349()
            .method_30530(class_7924.field_41246)
            .method_10223(Dioriteisntuseless.id("abandoned_mine")) ?: return null
        // This is the chunk holding the located block, fetched at the given status. The structure
        // start is read from its section position.
        val anchor = level.method_22342(
            class_4076.method_18675(located.method_10263()),
            class_4076.method_18675(located.method_10260()),
            class_2806.field_16423,
        )
        val start: class_3449? = level.method_27056()
            .method_26975(class_4076.method_33705(anchor), structure, anchor)
        // A missing start, or one failing this check, gives no result rather than a partial one.
        if (start == null || !start.method_16657()) return null
        val entrance = start.method_14963().filterIsInstance<MineCellPiece>().firstOrNull { it.isEntrance } ?: return null
        // This is one above the entrance piece's lowest block: a box starting at y 30 gives floorY
        // 31.
        val floorY = entrance.method_14935().method_35416() + 1
        // Only the first shaft piece is used; without one there is no way in, so the result is
        // null.
        val shaft = start.method_14963().filterIsInstance<MineShaftPiece>().firstOrNull() ?: return null
        return Found(shaft.top, floorY)
    }
}

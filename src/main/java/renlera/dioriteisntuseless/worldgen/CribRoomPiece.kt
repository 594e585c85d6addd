package renlera.dioriteisntuseless.worldgen

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.registry.ModStructures

import net.minecraft.class_1923
import net.minecraft.class_2246
import net.minecraft.class_2281
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2482
import net.minecraft.class_2487
import net.minecraft.class_2680
import net.minecraft.class_2771
import net.minecraft.class_2794
import net.minecraft.class_2960
import net.minecraft.class_3341
import net.minecraft.class_3443
import net.minecraft.class_3749
import net.minecraft.class_5138
import net.minecraft.class_5281
import net.minecraft.class_5819
import net.minecraft.class_6625

/**
 * The crib room of the abandoned mine: a 10 × 10 room with rows of bunks, posts along the back
 * wall, a loot chest and a hanging lantern, opened on the wall facing [door].
 */
class CribRoomPiece : class_3443 {
    private val door: class_2350
    private val doorAt: Int

    /**
     * [door] is the wall the opening is cut into; [doorAt] is the centre of the opening along that
     * wall.
     */
    constructor(corner: class_2338, door: class_2350, doorAt: Int) : super(ModStructures.CRIB_ROOM, 0, box(corner)) {
        this.door = door
        this.doorAt = doorAt
    }

    constructor(tag: class_2487) : super(ModStructures.CRIB_ROOM, tag) {
        door = class_2350.method_10139(tag.method_10550(TAG_DOOR))
        // A stored value is clamped to 2..7 so the opening doorAt - 1..doorAt + 1 stays within
        // 1..8 and never cuts a corner column of the 10-wide shell.
        doorAt = tag.method_10550(TAG_DOOR_AT).coerceIn(2, SIZE - 3)
    }

    override fun method_14943(context: class_6625, tag: class_2487) {
        // The door is stored as an integer. The tag constructor turns it back into a direction, so
        // the two conversions must stay paired.
        tag.method_10569(TAG_DOOR, door.method_10161())
        tag.method_10569(TAG_DOOR_AT, doorAt)
    }

    override fun method_14931(
        level: class_5281,
        structureManager: class_5138,
        generator: class_2794,
        random: class_5819,
        box: class_3341,
        chunkPos: class_1923,
        pivot: class_2338,
    ) {
        MineBlocks.guard("the crib room") { build(level, box, random) }
    }

    private fun build(level: class_5281, box: class_3341, random: class_5819) {
        val b = field_15315
        // All coordinates come from the box built by box(): x0..x0 + 9, y0..y0 + 5, z0..z0 + 9.
        val x0 = b.method_35415()
        val y0 = b.method_35416()
        val z0 = b.method_35417()
        val last = SIZE - 1

        // A solid shell, hollowed out above a floor layer, with a 3-wide, 3-tall opening in the
        // door wall.
        MineBlocks.fillSolid(level, box, x0, y0, z0, b.method_35418(), b.method_35419(), b.method_35420())
        // Air fills y0 + 1 to y0 + 4. Because the box is INSIDE + 2 = 6 tall, this leaves the
        // floor at y0 and a one-block ceiling at y0 + 5.
        MineBlocks.fill(level, box, x0 + 1, y0 + 1, z0 + 1, x0 + last - 1, y0 + INSIDE, z0 + last - 1, AIR)
        // Only the floor inside the walls gets this block; the outer ring at y0 stays part of the
        // shell.
        MineBlocks.fill(
            level,
            box,
            x0 + 1,
            y0,
            z0 + 1,
            x0 + last - 1,
            y0,
            z0 + last - 1,
            class_2246.field_10346.method_9564(),
        )
        // Each opening is three wide, doorAt - 1 to doorAt + 1, and runs from y0 + 1 to y0 + 3.
        // Any direction not matched above cuts into the z0 wall.
        when (door) {
            class_2350.field_11034 -> MineBlocks.fill(
                level,
                box,
                x0 + last,
                y0 + 1,
                z0 + doorAt - 1,
                x0 + last,
                y0 + 3,
                z0 + doorAt + 1,
                AIR,
            )
            class_2350.field_11039 -> MineBlocks.fill(level, box, x0, y0 + 1, z0 + doorAt - 1, x0, y0 + 3, z0 + doorAt + 1, AIR)
            class_2350.field_11035 -> MineBlocks.fill(
                level,
                box,
                x0 + doorAt - 1,
                y0 + 1,
                z0 + last,
                x0 + doorAt + 1,
                y0 + 3,
                z0 + last,
                AIR,
            )
            else -> MineBlocks.fill(level, box, x0 + doorAt - 1, y0 + 1, z0, x0 + doorAt + 1, y0 + 3, z0, AIR)
        }
        // Frame's origin sits one block inside the walls on the door side. So u and v run 0..7
        // over the 8 × 8 interior, and v = 7 is the row against the back wall.
        val room = Frame(b, door)
        val post = class_2246.field_10517.method_9564()
        val bed = class_2246.field_10412.method_9564().method_11657(class_2482.field_11501, class_2771.field_12681)
        // A bunk on each row: a post beside a slab.
        for (v in CRIB_ROWS) {
            // y = 1 is the first air layer; y = 0 is the floor.
            room.set(level, box, 0, v, 1, post)
            room.set(level, box, 1, v, 1, bed)
        }
        // Posts along the back of the room.
        for (u in listOf(3, 5)) {
            // Posts at u = 3 and 5 on rows 6 and 7 flank the chest at u = 4, v = 7.
            room.set(level, box, u, Frame.BACK_ROW, 1, post)
            room.set(level, box, u, 6, 1, post)
        }
        // The loot chest between the back posts, facing the door.
        val chest = room.pos(CHEST_U, Frame.BACK_ROW, 1)
        method_14921(
            level,
            box,
            random,
            chest,
            LOOT_TABLE,
            class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, door),
        )
        // A hanging lantern under the ceiling.
        val lantern = class_2246.field_16541.method_9564().method_11657(class_3749.field_16545, true)
        // y = 4 is the top air layer, so the hanging lantern sits right under the ceiling block at
        // y0 + 5.
        room.set(level, box, 4, LANTERN_V, 4, lantern)
    }

    /**
     * Room-local coordinates: u along [side], v toward the back wall opposite the door, y up from
     * the floor.
     */
    private class Frame(box: class_3341, door: class_2350) {
        private val back = door.method_10153()
        private val side = back.method_10170()
        private val corner = class_2338(
            if (side.method_10148() + back.method_10148() > 0) box.method_35415() + 1 else box.method_35418() - 1,
            box.method_35416(),
            if (side.method_10165() + back.method_10165() > 0) box.method_35417() + 1 else box.method_35420() - 1,
        )

        /** u along [side], v toward [back], y straight up from the floor. */
        fun pos(u: Int, v: Int, y: Int): class_2338 = corner.method_10079(side, u).method_10079(back, v).method_10086(y)

        fun set(level: class_5281, box: class_3341, u: Int, v: Int, y: Int, state: class_2680) {
            val pos = pos(u, v, y)
            MineBlocks.set(level, box, pos.method_10263(), pos.method_10264(), pos.method_10260(), state)
        }

        companion object {
            const val BACK_ROW = 7
        }
    }

    companion object {
        private const val SIZE = 10
        private const val INSIDE = 4 // height of the air above the floor

        /** The v rows that get a bunk. */
        private val CRIB_ROWS = listOf(2, 4, 6)

        private const val CHEST_U = 4

        private const val LANTERN_V = 3
        val LOOT_TABLE: class_2960 = Dioriteisntuseless.id("chests/abandoned_mine")

        private val AIR = class_2246.field_10543.method_9564()

        /**
         * The box spans SIZE = 10 blocks in x and z, and INSIDE + 2 = 6 in y: a floor, four air
         * layers and a ceiling. A corner at (0, 0, 0) gives a box to (9, 5, 9).
         */
        private fun box(corner: class_2338) = class_3341(
            corner.method_10263(),
            corner.method_10264(),
            corner.method_10260(),
            corner.method_10263() + SIZE - 1,
            corner.method_10264() + INSIDE + 2 - 1,
            corner.method_10260() + SIZE - 1,
        )

        private const val TAG_DOOR = "Door"
        private const val TAG_DOOR_AT = "DoorAt"
    }
}

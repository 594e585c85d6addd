package renlera.dioriteisntuseless.worldgen

import renlera.dioriteisntuseless.registry.ModStructures

import net.minecraft.class_1299
import net.minecraft.class_1767
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1923
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2443
import net.minecraft.class_2482
import net.minecraft.class_2487
import net.minecraft.class_2509
import net.minecraft.class_2551
import net.minecraft.class_2625
import net.minecraft.class_2768
import net.minecraft.class_2771
import net.minecraft.class_2794
import net.minecraft.class_3341
import net.minecraft.class_3443
import net.minecraft.class_5138
import net.minecraft.class_5281
import net.minecraft.class_5819
import net.minecraft.class_6625
import net.minecraft.class_8242

/**
 * One abandoned-mine room: a 5x5x5 block of solid rock with a 3x3x3 chamber
 * carved into it and openings on the listed sides. What the room holds is
 * saved to the tag and read back from it on load.
 *
 * @param openings the horizontal sides that are open to the next room.
 * @param entrance whether this room gets an extra beam near one end.
 * @param beam whether a wooden beam spans the middle of the room.
 * @param rails whether the floor gets a run of broken rail.
 * @param crumb what the miners left behind - the breadcrumb trail.
 * @param spawner which spawner to place, if any.
 * @param note an optional sign describing what became of the miners.
 */
class MineCellPiece : class_3443 {
    /**
     * The order matters, because the first entry picks the passage axis, which side gets the
     * entrance beam and where the crumb goes. Both when built and after loading, the order follows
     * the fixed list of horizontal sides rather than the caller's set, so a saved room builds the same.
     */
    private val openings: Set<class_2350>
    private val entrance: Boolean
    private val beam: Boolean
    private val rails: Boolean
    private val crumb: Crumb
    private val spawner: Spawner
    private val note: MineNote?

    /** The things the miners left behind for whoever comes after. */
    enum class Crumb { NONE, DIORITE, TORCH, PICKAXE }

    /** The spawner a room turned out to guard, if it guards one at all. */
    enum class Spawner(val type: () -> class_1299<*>?) {
        /**
         * Ordinals are saved to the tag, so new entries must go at the end or saved rooms change
         * spawner.
         */
        NONE({ null }),
        ZOMBIE({ class_1299.field_6051 }),
        SKELETON({ class_1299.field_6137 }),
    }

    constructor(
        corner: class_2338,
        openings: Set<class_2350>,
        entrance: Boolean,
        beam: Boolean,
        rails: Boolean,
        crumb: Crumb,
        spawner: Spawner,
        note: MineNote?,
    ) : super(ModStructures.MINE_CELL, 0, box(corner)) {
        this.openings = class_2350.class_2353.field_11062.filter { it in openings }.toSet()
        this.entrance = entrance
        this.beam = beam
        this.rails = rails
        this.crumb = crumb
        this.spawner = spawner
        this.note = note
    }

    constructor(tag: class_2487) : super(ModStructures.MINE_CELL, tag) {
        val mask = tag.method_10550(TAG_OPENINGS)
        // Each side is one bit, 1 shl its horizontal index, matching the write in method_14943. A
        // missing tag reads as 0, so the room has no openings.
        openings = class_2350.class_2353.field_11062.filter { mask and (1 shl it.method_10161()) != 0 }.toSet()
        entrance = tag.method_10577(TAG_ENTRANCE)
        beam = tag.method_10577(TAG_BEAM)
        rails = tag.method_10577(TAG_RAILS)
        // An ordinal outside the enum falls back to NONE instead of throwing. Reordering Crumb
        // changes what saved rooms hold.
        crumb = Crumb.entries.getOrElse(tag.method_10550(TAG_CRUMB)) { Crumb.NONE }
        spawner = Spawner.entries.getOrElse(tag.method_10550(TAG_SPAWNER)) { Spawner.NONE }
        note = MineNote.byId(tag.method_10558(TAG_NOTE))
    }

    /** True for the room that meets the overworld tunnel. */
    val isEntrance: Boolean get() = entrance

    override fun method_14943(context: class_6625, tag: class_2487) {
        // For example, two sides with indices 0 and 2 pack to 0b101 = 5.
        tag.method_10569(TAG_OPENINGS, openings.fold(0) { bits, dir -> bits or (1 shl dir.method_10161()) })
        tag.method_10556(TAG_ENTRANCE, entrance)
        tag.method_10556(TAG_BEAM, beam)
        tag.method_10556(TAG_RAILS, rails)
        tag.method_10569(TAG_CRUMB, crumb.ordinal)
        tag.method_10569(TAG_SPAWNER, spawner.ordinal)
        // The key is written only when there is a note; otherwise nothing is stored.
        note?.let { tag.method_10582(TAG_NOTE, it.id) }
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
        // Any exception is logged so the rest of generation carries on without this room.
        MineBlocks.guard("a corridor") { build(level, box) }
    }

    private fun build(level: class_5281, box: class_3341) {
        val min = field_15315
        val x = min.method_35415()
        val y = min.method_35416()
        val z = min.method_35417()
        // With SIZE 5, last is 4, so the chamber spans offsets 1..3 on each axis and y+1..y+3.
        val last = SIZE - 1

        // Start from solid rock.
        MineBlocks.fillSolid(level, box, x, y, z, min.method_35418(), min.method_35419(), min.method_35420())

        // The chamber itself.
        MineBlocks.fill(level, box, x + 1, y + 1, z + 1, x + last - 1, y + INSIDE, z + last - 1, AIR)

        // Carve exactly the sides the plan asked for.
        for (side in openings) {
            when (side) {
                // Each opening clears offsets 1..3 of that outer wall, at the chamber's height.
                class_2350.field_11034 -> MineBlocks.fill(level, box, x + last, y + 1, z + 1, x + last, y + INSIDE, z + last - 1, AIR)
                class_2350.field_11039 -> MineBlocks.fill(level, box, x, y + 1, z + 1, x, y + INSIDE, z + last - 1, AIR)
                class_2350.field_11035 -> MineBlocks.fill(level, box, x + 1, y + 1, z + last, x + last - 1, y + INSIDE, z + last, AIR)
                else -> MineBlocks.fill(level, box, x + 1, y + 1, z, x + last - 1, y + INSIDE, z, AIR)
            }
        }

        // The direction the passages run through this room.
        val axis = openings.firstOrNull()?.method_10166() ?: class_2350.class_2351.field_11048

        if (rails) brokenRails(level, box, axis)

        if (beam) beam(level, box, axis, MID)
        // The extra beam sits at offset 1 or 3 across the room, chosen by the direction of the
        // first opening.
        if (entrance) beam(level, box, axis, if (openings.first().method_10171() == class_2350.class_2352.field_11056) 1 else last - 1)

        // NONE yields null, so no spawner is placed.
        spawner.type()?.let { type ->
            MineBlocks.spawner(level, box, class_2338(x + MID, y + 1, z + MID), type)
        }

        if (crumb != Crumb.NONE) crumb(level, box)

        note?.let { sign(level, box, it, axis) }
    }

    /**
     * A waxed wall sign with the room's story on it, placed against a closed
     * wall, or facing the only opening when the room is a dead end.
     */
    private fun sign(level: class_5281, box: class_3341, note: MineNote, axis: class_2350.class_2351) {
        val wall = when {
            // A dead end puts the sign against the wall opposite its opening. Otherwise it uses
            // the first closed side, and a room open on all four sides gets no sign.
            openings.size == 1 -> openings.first().method_10153()
            else -> class_2350.class_2353.field_11062.firstOrNull { it !in openings } ?: return
        }
        val min = field_15315
        // One step from the centre towards the chosen wall.
        var pos = class_2338(min.method_35415() + MID, min.method_35416() + MID, min.method_35417() + MID).method_10093(wall)
        // Keep clear of the beam's fence posts.
        if (beam && wall.method_10166() != axis) {
            // The sign is at y+2, the height of the post tops. Shifting one block sideways moves
            // it off the post column at offset 1 or 3.
            pos = pos.method_10093(class_2350.method_10169(axis, class_2350.class_2352.field_11056))
        }
        // Only blocks inside the box handed to this call are written.
        if (!box.method_14662(pos)) return

        level.method_8652(
            pos,
            class_2246.field_10088.method_9564().method_11657(class_2551.field_11726, wall.method_10153()),
            2,
        )
        // If the block entity is not a sign, the text is skipped.
        val sign = level.method_8321(pos) as? class_2625 ?: return

        // Write the note's lines into the sign's front text.
        var text = class_8242().method_49862(class_1767.field_7952)
        note.signLines().forEachIndexed { line, component -> text = text.method_49857(line, component) }
        val tag = class_2487()
        // If encoding fails, the sign is still waxed but keeps blank front text.
        class_8242.field_43298.encodeStart(class_2509.field_11560, text).result()
            .ifPresent { tag.method_10566("front_text", it) }
        tag.method_10556("is_waxed", true)
        sign.method_11014(tag)
    }

    /** A patchy run of rail down the middle of the room along the passage axis. */
    private fun brokenRails(level: class_5281, box: class_3341, axis: class_2350.class_2351) {
        val min = field_15315
        val rail = class_2246.field_10167.method_9564()
            .method_11657(
                class_2443.field_11369,
                if (axis == class_2350.class_2351.field_11048) class_2768.field_12674 else class_2768.field_12665,
            )
        // For example, with both ends open the run is 0..4 (five rails), and with both closed it
        // is 1..3.
        val from = if (class_2350.method_10169(axis, class_2350.class_2352.field_11060) in openings) 0 else 1
        val to = if (class_2350.method_10169(axis, class_2350.class_2352.field_11056) in openings) SIZE - 1 else SIZE - 2
        // The rail reaches the room's edge only on open sides.
        for (along in from..to) {
            val x = if (axis == class_2350.class_2351.field_11048) min.method_35415() + along else min.method_35415() + MID
            val z = if (axis == class_2350.class_2351.field_11048) min.method_35417() + MID else min.method_35417() + along
            val y = min.method_35416() + 1
            // Each spot gets a rail only when MineBlocks.chance passes at RAIL_CHANCE, so the run
            // has gaps.
            if (MineBlocks.chance(x, y, z, RAIL_CHANCE)) MineBlocks.set(level, box, x, y, z, rail)
        }
    }

    /** A crossbeam under the ceiling, held up by a fence post at each end. */
    private fun beam(level: class_5281, box: class_3341, axis: class_2350.class_2351, across: Int) {
        val min = field_15315
        val y = min.method_35416()
        // Posts at along 1 and 3 fill y+1..y+2. The crossbeam at y+3 is the chamber's top layer,
        // just under the ceiling at y+4.
        for (along in 1..SIZE - 2) {
            val x = if (axis == class_2350.class_2351.field_11048) min.method_35415() + across else min.method_35415() + along
            val z = if (axis == class_2350.class_2351.field_11048) min.method_35417() + along else min.method_35417() + across
            val post = along == 1 || along == SIZE - 2
            if (post) {
                MineBlocks.set(level, box, x, y + 1, z, class_2246.field_10020.method_9564())
                MineBlocks.set(level, box, x, y + 2, z, class_2246.field_10020.method_9564())
            }
            MineBlocks.set(level, box, x, y + 3, z, class_2246.field_9975.method_9564())
        }
    }

    /**
     * What the last miner left behind, one step from the centre away from the
     * first opening: a diorite block with a slab beside it, a dropped torch,
     * or a worn pickaxe.
     */
    private fun crumb(level: class_5281, box: class_3341) {
        val wall = openings.firstOrNull()?.method_10153() ?: return
        val min = field_15315
        // This is the floor-level block next to the centre, toward the side opposite the first
        // opening. side is one step further, turned by method_10170.
        val back = class_2338(min.method_35415() + MID, min.method_35416() + 1, min.method_35417() + MID).method_10093(wall)
        val side = back.method_10093(wall.method_10170())
        when (crumb) {
            Crumb.DIORITE -> {
                MineBlocks.set(level, box, back.method_10263(), back.method_10264(), back.method_10260(), class_2246.field_10508.method_9564())
                MineBlocks.set(
                    level, box, side.method_10263(), side.method_10264(), side.method_10260(),
                    class_2246.field_10507.method_9564()
                        .method_11657(class_2482.field_11501, class_2771.field_12681),
                )
            }
            Crumb.TORCH -> MineBlocks.leftBehind(level, box, back, class_1799(class_1802.field_8810), wall.method_10144())
            Crumb.PICKAXE -> {
                val pick = class_1799(class_1802.field_8387)
                pick.method_7974(pick.method_7936() - 3) // three uses left
                MineBlocks.leftBehind(level, box, side, pick, wall.method_10144())
            }
            Crumb.NONE -> Unit // unreachable: build() only calls this when crumb != NONE
        }
    }

    companion object {
        private const val SIZE = 5
        private const val INSIDE = 3 // height of the chamber in blocks
        /**
         * MID is 2, the centre offset of a 5-block room.
         */
        private const val MID = SIZE / 2
        private const val RAIL_CHANCE = 0.6f

        private val AIR = class_2246.field_10543.method_9564()

        /**
         * Bounds are inclusive, so corner..corner+4 gives 5 blocks per axis.
         */
        private fun box(corner: class_2338) = class_3341(
            corner.method_10263(), corner.method_10264(), corner.method_10260(),
            corner.method_10263() + SIZE - 1, corner.method_10264() + SIZE - 1, corner.method_10260() + SIZE - 1,
        )

        /**
         * These keys are in saved data. Renaming one makes existing rooms read back the default.
         */
        private const val TAG_OPENINGS = "Openings"
        private const val TAG_ENTRANCE = "Entrance"
        private const val TAG_BEAM = "Beam"
        private const val TAG_RAILS = "Rails"
        private const val TAG_CRUMB = "Crumb"
        private const val TAG_SPAWNER = "Spawner"
        private const val TAG_NOTE = "Note"
    }
}

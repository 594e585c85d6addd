/*
 * Lays out a mine on a 13 by 13 grid of cells and adds its pieces to a class_6626 builder.
 * addPieces asks findWay for a depth-first path from cell (0, 0) to a cell beside the room in the
 * far corner, records two-way links between cells, grows random forks off that path, then chooses
 * spawner, crumb and note cells. The whole mine is placed only when the ground above the shaft
 * column is high enough; otherwise nothing is added. One Transform per call swaps and mirrors
 * every cell and direction the same way, so pieces and their openings stay consistent.
 */
package renlera.dioriteisntuseless.worldgen

import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_5819
import net.minecraft.class_6626

object MineLayout {
    const val CELL = 5
    const val GRID = 13
    /**
     * Blocks along one side of the grid: 13 * 5 = 65.
     */
    const val SIZE = GRID * CELL
    const val CELL_HEIGHT = 5
    const val HEIGHT = CELL_HEIGHT + 1

    /**
     * Cells with both i and j at 11 or more form the room, a 2 by 2 block of cells in the grid's
     * corner.
     */
    private const val ROOM_START = 11
    private const val MIN_WAY = 30
    private const val MAX_WAY = 60
    private const val WAY_ATTEMPTS = 40
    private const val MIN_BRANCH = 2
    private const val MAX_BRANCH = 6

    private const val WAY_CELLS_PER_FORK = 4
    /** Chance that a dead end gets crumbs. */
    private const val CRUMB_CHANCE = 0.7f
    /** Chance that a straight corridor cell gets a beam. */
    private const val BEAM_CHANCE = 0.5F
    private const val RAIL_CELLS = 3

    fun addPieces(
        builder: class_6626,
        origin: class_2338,
        random: class_5819,
        ground: Ground,
    ) {
        // Three draws give one of eight swap and mirror combinations for the whole mine.
        val t = Transform(random.method_43056(), random.method_43056(), random.method_43056())
        val way = findWay(random)
        val used = way.toMutableSet()
        val links = HashSet<Pair<Cell, Cell>>()
        // Links are stored in both directions so that a lookup of (cell to neighbour) works from
        // either side.
        fun link(a: Cell, b: Cell) { links += a to b; links += b to a }
        way.zipWithNext().forEach { (a, b) -> link(a, b) }

        // Entrance cell between the shaft and the start of the way.
        val mouth = Cell(-1, 0)
        link(mouth, way.first())
        val shaftCell = Cell(-2, 0)
        val shaftCorner = t.cellCorner(origin, shaftCell)
        // The offset of 2 samples the middle column of the 5-block shaft cell.
        val top = ground.surfaceAt(shaftCorner.method_10263() + 2, shaftCorner.method_10260() + 2)
        // The surface must be more than HEIGHT + 4 = 10 blocks above the origin; with the origin
        // at y 20 it has to be above 30.
        if (top != null && top > origin.method_10264() + HEIGHT + 4) {
            link(shaftCell, mouth)
            builder.method_35462(MineShaftPiece(shaftCorner, t.direction(shaftCell, mouth), top))

            // Door from the last way cell into the room.
            val roomDoor = way.last().neighbours().first { it.inGrid() && it.inRoom() }
            link(way.last(), roomDoor)

            // Dead ends: short forks hanging off way cells and earlier forks.
            val forks = ArrayList<Cell>()
            // A 40-cell way gives 10 forks plus method_43048(3) more.
            repeat(way.size / WAY_CELLS_PER_FORK + random.method_43048(3)) {
                // The first and last way cells are left out, and earlier fork cells are included
                // so forks can branch off forks.
                val starts = (way.subList(1, way.size - 1) + forks)
                    .filter { c -> c.neighbours().any { free(it, used) } }
                if (starts.isEmpty()) return@repeat
                var c = starts[random.method_43048(starts.size)]
                repeat(MIN_BRANCH + random.method_43048(MAX_BRANCH - MIN_BRANCH + 1)) {
                    val options = c.neighbours().filter { free(it, used) }
                    // Because c stays the same, every later step also finds no options, so the
                    // fork simply ends early.
                    if (options.isEmpty()) return@repeat
                    val next = options[random.method_43048(options.size)]
                    used += next
                    forks += next
                    link(c, next)
                    c = next
                }
            }
            // A fork cell with exactly one link is the end of its fork.
            val deadEnds = forks.filter { c -> c.neighbours().count { (c to it) in links } == 1 }

            // Place spawners
            val spawnerCells = (shuffled(forks, random) + shuffled(way.subList(2, (way.size - 2).coerceAtLeast(2)), random)).distinct().take(2)

            // A cell with fewer than 4 links has at least one closed side for a note.
            val notes = placeNotes(random, mouth, way, deadEnds) { c -> c.neighbours().count { (c to it) in links } < 4 }

            // Sorting by i then j fixes the order in which random values are drawn for each cell.
            val cells = listOf(mouth) + used.sortedWith(compareBy({ it.i }, { it.j }))
            for (cell in cells) {
                val openings = cell.neighbours().filter { (cell to it) in links }
                    .map { t.direction(cell, it) }

                val straight = openings.size == 2 && openings[0] == openings[1].method_10153()
                // Cells off the way get -1, so rails below are limited to the first three way
                // cells.
                val i = way.indexOf(cell)
                builder.method_35462(
                    MineCellPiece(
                        t.cellCorner(origin, cell),
                        openings.toSet(),
                        cell == mouth,
                        cell == mouth || straight && random.method_43057() < BEAM_CHANCE,
                        cell == mouth || straight && i in 0 until RAIL_CELLS,
                        if (cell in deadEnds && random.method_43057() < CRUMB_CHANCE)
                            MineCellPiece.Crumb.entries[1 + random.method_43048(MineCellPiece.Crumb.entries.size - 1)]
                        else
                            MineCellPiece.Crumb.NONE,
                        when(spawnerCells.indexOf(cell)) {
                            0 -> MineCellPiece.Spawner.ZOMBIE
                            1 -> MineCellPiece.Spawner.SKELETON
                            else -> MineCellPiece.Spawner.NONE
                        },
                        notes[cell]
                    )
                )
            }

            // Room corner: the lowest x and z of the room cells' corners.
            val roomCells = (ROOM_START until GRID).flatMap { i -> (ROOM_START until GRID).map { j -> Cell(i, j) } }
            // The y of the first corner is kept, and only x and z are reduced to their minimum.
            val box = roomCells.map { t.cellCorner(origin, it) }.reduce { a, b ->
                class_2338(minOf(a.method_10263(), b.method_10263()), a.method_10264(), minOf(a.method_10260(), b.method_10260()))
            }
            val dir = t.direction(roomDoor, way.last())
            val doorPos = t.cellCorner(origin, roomDoor)
            // The offset is measured along the room wall the door sits in, and the + 2 below moves
            // it to the middle of the door cell; a door corner 5 blocks from the box gives 7.
            val offset = if (dir.method_10166() == class_2350.class_2351.field_11048)
                doorPos.method_10260() - box.method_10260()
            else
                doorPos.method_10263() - box.method_10263()

            builder.method_35462(
                CribRoomPiece(box, dir, offset + 2)
            )

        }
    }

    private fun placeNotes(
        random: class_5819,
        mouth: Cell,
        way: List<Cell>,
        deadEnds: List<Cell>,
        hasWall: (Cell) -> Boolean,
    ): Map<Cell, MineNote> {
        val notes = HashMap<Cell, MineNote>()
        // Notes are removed from this list once placed, so no note is used twice.
        val remaining = MineNote.entries.toMutableList()
        // For a 36-cell way the middle zone is way cells 12 to 23.
        val third = way.size / 3

        place(random, remaining, notes, hasWall, MineNote.Zone.ENTRANCE, listOf(mouth))
        place(random, remaining, notes, hasWall, MineNote.Zone.CENTER, way.takeLast(3))
        // A roll of 0 adds nothing, 1 adds a middle note, and 2 adds a middle note and a further
        // entrance note on a dead end.
        when (random.method_43048(3)) { // Chance of "middle" notes
            0 -> Unit
            1 -> place(random, remaining, notes, hasWall, MineNote.Zone.MIDDLE, way.subList(third, way.size - third))

            2 -> {
                place(random, remaining, notes, hasWall, MineNote.Zone.MIDDLE, way.subList(third, way.size - third))
                place(random, remaining, notes, hasWall, MineNote.Zone.ENTRANCE, deadEnds)
            }
        }

        return notes
    }

    private fun free(cell: Cell, used: Set<Cell>) =
        cell.inGrid() && !cell.inRoom() && cell !in used

    /** Way from cell (0, 0) to a cell beside the room. */
    private fun findWay(random: class_5819): List<Cell> {
        var best: List<Cell>? = null
        repeat(WAY_ATTEMPTS) {
            val result = search(Cell(0, 0), ArrayList(), hashSetOf(), random)
            // The first path with a length from 30 to 60 wins; otherwise the shortest path found
            // is kept.
            if (result != null && result.size in MIN_WAY..MAX_WAY) return result
            val current = best
            if (result != null && (current == null || result.size < current.size)) best = result
        }
        return best ?: search(Cell(0, 0), ArrayList(), hashSetOf(), random)!!
    }

    private fun search(
        cell: Cell,
        path: MutableList<Cell>,
        seen: MutableSet<Cell>,
        random: class_5819,
    ): List<Cell>? {
        path += cell
        seen += cell
        // The path stops at the first cell next to the room, so it never enters the room.
        if (cell.neighbours().any { it.inGrid() && it.inRoom() }) return path
        for (next in shuffled(cell.neighbours(), random)) {
            // seen is not cleared on backtracking, so each cell is tried at most once per search.
            if (!next.inGrid() || next.inRoom() || next in seen) continue
            search(next, path, seen, random)?.let { return it }
        }
        // This cell is removed so that path again ends at the caller's cell when this branch
        // fails.
        path.removeAt(path.size - 1)
        return null
    }

    /**
     * Shuffles a copy with a Fisher-Yates loop; the input list is left unchanged.
     */
    private fun <T> shuffled(list: List<T>, random: class_5819): List<T> {
        val out = list.toMutableList()
        for (i in out.size - 1 downTo 1) {
            val j = random.method_43048(i + 1)
            val tmp = out[i]; out[i] = out[j]; out[j] = tmp
        }
        return out
    }

    private fun place(
        random: class_5819,
        remaining: MutableList<MineNote>,
        notes: HashMap<Cell, MineNote>,
        hasWall: (Cell) -> Boolean,
        zone: MineNote.Zone,
        candidates: List<Cell>,
    ) {
        // With no free walled candidate it returns before drawing a note, so nothing is removed
        // from remaining.
        val cell = shuffled(candidates.filter { it !in notes && hasWall(it) }, random).firstOrNull() ?: return
        val options = remaining.filter { it.zone == zone }
        if (options.isEmpty()) return
        val note = options[random.method_43048(options.size)]
        remaining.remove(note)
        notes[cell] = note
    }

    /**
     * i and j are grid coordinates; world axes come only from Transform.
     */
    private data class Cell(val i: Int, val j: Int) {
        fun neighbours() = listOf(
            Cell(i + 1, j), Cell(i - 1, j), Cell(i, j + 1), Cell(i, j - 1)
        )

        fun inGrid() = i in 0 until GRID && j in 0 until GRID
        /**
         * There is no upper bound here, so it is always paired with inGrid.
         */
        fun inRoom() = i >= ROOM_START && j >= ROOM_START
    }

    /** Whole-mine mirroring and axis swap, applied identically to cells and openings. */
    private class Transform(
        val swap: Boolean,
        val mirrorX: Boolean,
        val mirrorZ: Boolean,
    ) {
        /**
         * The swap comes before the mirrors: cell (2, 5) with swap and mirrorX gives x = 12 - 5 =
         * 7 and z = 2.
         */
        private fun world(cell: Cell): Pair<Int, Int> {
            var x = if (swap) cell.j else cell.i
            var z = if (swap) cell.i else cell.j
            if (mirrorX) x = GRID - 1 - x
            if (mirrorZ) z = GRID - 1 - z
            return x to z
        }

        fun cellCorner(origin: class_2338, cell: Cell): class_2338 {
            val (x, z) = world(cell)
            // Only x and z are scaled by CELL; every cell shares the origin's y.
            return origin.method_10069(x * CELL, 0, z * CELL)
        }

        fun direction(from: Cell, to: Cell): class_2350 {
            val (ax, az) = world(from)
            val (bx, bz) = world(to)
            // Neighbouring cells differ on one axis only, so the x checks settle any east-west
            // step and the z checks settle the rest.
            return when {
                bx > ax -> class_2350.field_11034
                bx < ax -> class_2350.field_11039
                bz > az -> class_2350.field_11035
                else -> class_2350.field_11043
            }
        }
    }

    /** Ground height at a block column, or null if there is none. */
    fun interface Ground {
        /**
         * A null result makes addPieces skip the mine.
         */
        fun surfaceAt(x: Int, z: Int): Int?
    }
}

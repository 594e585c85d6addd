package renlera.dioriteisntuseless.worldgen

import renlera.dioriteisntuseless.registry.ModStructures

import net.minecraft.class_1923
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2399
import net.minecraft.class_2482
import net.minecraft.class_2487
import net.minecraft.class_2771
import net.minecraft.class_2794
import net.minecraft.class_3341
import net.minecraft.class_3443
import net.minecraft.class_5138
import net.minecraft.class_5281
import net.minecraft.class_5819
import net.minecraft.class_6625

/**
 * The exit shaft: a five-by-five chimney from the mine up to the surface, with a ladder on its
 * back wall, an opening on one side at its foot and a log-and-slab head above the surface.
 */
class MineShaftPiece : class_3443 {

    /**
     * Both values are saved in method_14943 and read back by the tag constructor under the same
     * keys; a new field needs both.
     */
    private val opening: class_2350
    private val surface: Int

    constructor(corner: class_2338, opening: class_2350, surface: Int) :
        super(ModStructures.MINE_SHAFT, 0, box(corner, surface)) {
        this.opening = opening
        this.surface = surface
    }

    /** The top of the shaft at the surface, above its middle column. */
    val top: class_2338 get() = class_2338(field_15315.method_35415() + MID, surface, field_15315.method_35417() + MID)

    override fun method_14943(context: class_6625, tag: class_2487) {
        tag.method_10569(TAG_OPENING, opening.method_10161())
        tag.method_10569(TAG_SURFACE, surface)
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
        // An exception is logged, not rethrown, so a failed build can leave the shaft partly
        // placed while this method still returns normally.
        MineBlocks.guard("the shaft") { build(level, box) }
    }

    private fun build(level: class_5281, box: class_3341) {
        val b = field_15315
        val x0 = b.method_35415(); val y0 = b.method_35416(); val z0 = b.method_35417()
        val last = SIZE - 1

        // Shell — solid blocks filling the piece below the surface; the chimney is carved back out of it.
        MineBlocks.fillSolid(level, box, x0, y0, z0, x0 + last, surface - 1, z0 + last)
        // The 3x3 interior is emptied from y0+1 to the box top; the y0 layer stays as the floor.
        MineBlocks.fill(level, box, x0 + 1, y0 + 1, z0 + 1, x0 + last - 1, b.method_35419(), z0 + last - 1, AIR)
        // Everything above the surface, cleared to the sky.
        MineBlocks.fill(level, box, x0, surface, z0, x0 + last, b.method_35419(), z0 + last, class_2246.field_10124.method_9564())

        // The mouth at the entrance face — air whatever was in the way.
        when (opening) {
            // Each mouth is the three inner columns of that wall, y0+1..y0+3. Any other direction,
            // north included, opens the z0 wall.
            class_2350.field_11034 -> MineBlocks.fill(level, box, x0 + last, y0 + 1, z0 + 1, x0 + last, y0 + MOUTH_HEIGHT, z0 + last - 1, AIR)
            class_2350.field_11039 -> MineBlocks.fill(level, box, x0, y0 + 1, z0 + 1, x0, y0 + MOUTH_HEIGHT, z0 + last - 1, AIR)
            class_2350.field_11035 -> MineBlocks.fill(level, box, x0 + 1, y0 + 1, z0 + last, x0 + last - 1, y0 + MOUTH_HEIGHT, z0 + last, AIR)
            else -> MineBlocks.fill(level, box, x0 + 1, y0 + 1, z0, x0 + last - 1, y0 + MOUTH_HEIGHT, z0, AIR)
        }

        // Posts on the four diagonal neighbours of the middle column, from above the mouth up
        // to the surface.
        val center = class_2338(x0 + MID, y0, z0 + MID)
        // These are the inner corners of the 3x3 chimney. They start at y0+4, just above the
        // mouth's top at y0+3, so they never block it.
        for (dx in listOf(-1, 1)) for (dz in listOf(-1, 1)) {
            MineBlocks.fill(level, box, center.method_10263() + dx, y0 + 4, center.method_10260() + dz,
                center.method_10263() + dx, surface - 1, center.method_10260() + dz, POST)
        }
        // The ladder — on the back wall, facing the entrance.
        val back = opening.method_10153()
        // One step back from the middle, against the back wall: an east opening puts it at x0+1,
        // z0+2. It rises to surface, one above the shell.
        val ladder = center.method_10093(back)
        MineBlocks.fill(level, box, ladder.method_10263(), y0 + 1, ladder.method_10260(), ladder.method_10263(), surface, ladder.method_10260(),
            class_2246.field_9983.method_9564().method_11657(class_2399.field_11253, opening))
        // The wall cell behind the ladder's top was cleared above the surface, so this log backs
        // the top rung. It must come after that clearing.
        val behind = ladder.method_10093(back)
        MineBlocks.fill(level, box, behind.method_10263(), surface, behind.method_10260(), behind.method_10263(), surface + 1, behind.method_10260(), LOG)

        // The chimney head — logs at the four corners carry a flat slab roof.
        for (x in listOf(x0, x0 + last)) for (z in listOf(z0, z0 + last)) {
            // Corner logs fill surface..surface+2, and the roof takes the next layer, the box's
            // top row.
            MineBlocks.fill(level, box, x, surface, z, x, surface + LOG_HEIGHT - 1, z, LOG)
        }
        // This must come after the interior carve, which also cleared this layer.
        MineBlocks.fill(level, box, x0, surface + LOG_HEIGHT, z0, x0 + last, surface + LOG_HEIGHT, z0 + last, ROOF)
    }

    constructor(tag: class_2487) : super(ModStructures.MINE_SHAFT, tag) {
        this.opening = class_2350.method_10139(tag.method_10550(TAG_OPENING))
        this.surface = tag.method_10550(TAG_SURFACE)
    }

    companion object {
        /** The shaft's footprint is SIZE x SIZE blocks. */
        private const val SIZE: Int = 5

        const val MIN_LENGTH: Int = 4

        private const val MID = SIZE / 2
        private const val MOUTH_HEIGHT = 3
        private const val LOG_HEIGHT = 3

        private val AIR = class_2246.field_10543.method_9564()
        private val POST = class_2246.field_10020.method_9564()
        private val LOG = class_2246.field_10037.method_9564()
        private val ROOF = class_2246.field_10071.method_9564().method_11657(class_2482.field_11501, class_2771.field_12681)

        private const val TAG_OPENING = "Opening"
        private const val TAG_SURFACE = "Surface"

        private fun box(corner: class_2338, surface: Int): class_3341 =
            class_3341(
                corner.method_10263(), corner.method_10264(), corner.method_10260(),
                corner.method_10263() + SIZE - 1, surface + LOG_HEIGHT, corner.method_10260() + SIZE - 1,
            )
    }
}

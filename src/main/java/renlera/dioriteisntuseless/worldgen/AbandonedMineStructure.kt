package renlera.dioriteisntuseless.worldgen

import com.mojang.serialization.Codec

import renlera.dioriteisntuseless.registry.ModStructures

import java.util.Optional

import kotlin.math.min

import net.minecraft.class_2338
import net.minecraft.class_2902
import net.minecraft.class_3195
import net.minecraft.class_7151

/**
 * The abandoned mine structure. It picks a random height well below the surface at the chunk's
 * corner, checks that the ground around that spot is solid, and lets [MineLayout] lay out the mine
 * from there.
 */
class AbandonedMineStructure(settings: class_3195.class_7302) : class_3195(settings) {
    override fun method_38676(context: class_3195.class_7149): Optional<class_3195.class_7150> {
        val chunk = context.comp_568()
        val random = context.comp_566()
        val blockX = chunk.method_8326()
        val blockZ = chunk.method_8328()
        // The surface is measured at the middle of the 64-block square that solidAround checks, 32
        // blocks in from the chunk corner, while the mine itself is anchored at the corner.
        val centreX = blockX + 32
        val centreZ = blockZ + 32
        val surfaceY = context.comp_562().method_18028(
            centreX,
            centreZ,
            class_2902.class_2903.field_13195,
            context.comp_569(),
            context.comp_564(),
        )
        // Six blocks beyond MIN_COVER are kept free as well. With the surface at 64 the cap is
        // min(40, 50) = 40, and with the surface at 20 it is 6. At 13 or lower it falls below
        // MIN_Y and nothing spawns.
        val maxY = min(MAX_Y, surfaceY - MIN_COVER - 6)
        // This also keeps the random bound below, maxY - MIN_Y + 1, at least 1.
        if (maxY < MIN_Y) return Optional.empty()

        // A random height between MIN_Y and the deepest the cover allows; the ground around it
        // must be solid, otherwise nothing spawns here.
        val startY = MIN_Y + random.method_43048(maxY - MIN_Y + 1)
        // The checked square reaches 64 blocks past the chunk corner in x and z, so it samples
        // columns four chunks away in each direction.
        if (!solidAround(context, blockX, startY, blockZ)) return Optional.empty()
        return anchorAt(context, class_2338(blockX, startY, blockZ))
    }

    /** Lays the mine out from [pos]. */
    private fun anchorAt(context: class_3195.class_7149, pos: class_2338): Optional<class_3195.class_7150> {
        val random = context.comp_566()
        val ground = MineLayout.Ground { x, z ->
            val roof = context.comp_562().method_18028(
                x,
                z,
                class_2902.class_2903.field_13194,
                context.comp_569(),
                context.comp_564(),
            )
            val floor = context.comp_562().method_18028(
                x,
                z,
                class_2902.class_2903.field_13195,
                context.comp_569(),
                context.comp_564(),
            )
            // One above the top block where both heightmaps agree; no ground where they differ.
            if (roof == floor) roof + 1 else null
        }
        return Optional.of(
            class_3195.class_7150(pos) { builder ->
                MineLayout.addPieces(
                    builder,
                    pos,
                    random,
                    ground,
                )
            },
        )
    }

    /**
     * True if the two blocks above [y] in the column at ([x] + [dx], [z] + [dz]) are solid: neither
     * air nor holding fluid.
     */
    private fun solid(context: class_3195.class_7149, x: Int, z: Int, y: Int, dx: Int, dz: Int): Boolean {
        val column =
            context.comp_562().method_26261(x + dx, z + dz, context.comp_569(), context.comp_564())
        for (dy in 1..2) {
            val block = column.method_32892(y + dy)
            // Only y + 1 and y + 2 are tested, not y itself, and the first failing block ends the
            // check.
            if (block.method_26215() || !block.method_26227().method_15769()) return false
        }
        return true
    }

    /**
     * The centre of the 64-block square from ([x], [z]) is solid, and so are all but at most
     * [MAX_OPEN_POINTS] of the eight points on its edge.
     */
    private fun solidAround(context: class_3195.class_7149, x: Int, y: Int, z: Int): Boolean {
        val reach = 64
        val ring = listOf(
            0 to 0,
            reach to 0,
            0 to reach,
            reach to reach,
            reach / 2 to 0,
            0 to reach / 2,
            reach to reach / 2,
            reach / 2 to reach,
        )
        // The centre must pass. It is not one of the eight edge points, so it can never count as
        // one of the tolerated misses.
        if (!solid(context, x, z, y, reach / 2, reach / 2)) return false
        val solidPoints = ring.count { (dx, dz) -> solid(context, x, z, y, dx, dz) }
        // With eight edge points and MAX_OPEN_POINTS = 3, at least five must pass.
        return solidPoints >= ring.size - MAX_OPEN_POINTS
    }

    override fun method_41618(): class_7151<*> = ModStructures.ABANDONED_MINE

    companion object {
        /** The lowest start height. */
        private const val MIN_Y = 0

        /** The highest start height. */
        private const val MAX_Y = 40

        /** Blocks of ground kept above the mine, below the surface. */
        private const val MIN_COVER = 8

        /** How many edge points may fail the solid-ground check. */
        private const val MAX_OPEN_POINTS = 3

        val CODEC: Codec<AbandonedMineStructure> = class_3195.method_42699 { AbandonedMineStructure(it) }
    }
}

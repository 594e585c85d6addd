package renlera.dioriteisntuseless.item

import renlera.dioriteisntuseless.abuse.world.AbuseProtection
import renlera.dioriteisntuseless.config.ModConfig
import net.minecraft.class_1309
import net.minecraft.class_1743
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_3481

/**
 * The Dioritine Axe. Cutting a log fells the whole tree above it, and after
 * treeFelling.treesBeforeBreaking trees the axe wears out ([DioritineWear]). The felled trees
 * are counted on the stack until an anvil repair resets them.
 */
class DioritineAxeItem(properties: class_1792.class_1793) :
    class_1743(DioritineTier, ATTACK_DAMAGE, ATTACK_SPEED, properties) {

    /**
     * The game has already removed the cut log when this runs, so the felling starts from its
     * neighbours. Only a server player fells trees, since the protection check needs one.
     */
    override fun method_7879(
        stack: class_1799,
        level: class_1937,
        state: class_2680,
        pos: class_2338,
        miner: class_1309,
    ): Boolean {
        // The usual wear of a digging tool comes first.
        val mined = super.method_7879(stack, level, state, pos, miner)
        if (level !is class_3218 || miner !is class_3222 || !state.method_26164(class_3481.field_15475)) return mined
        fell(level, pos, miner)
        DioritineWear.count(stack, miner, TAG_FELLED_TREES, ModConfig.current.treeFelling.treesBeforeBreaking, "tree felling counting") {
            it.treesFelled++
        }
        return mined
    }

    /**
     * Breaks the logs connected to [cut], diagonals included, at its height or above. A log the
     * player may not change stays, and the felling does not go on through it.
     */
    private fun fell(level: class_3218, cut: class_2338, player: class_3222) {
        val seen = hashSetOf(cut)
        val next = ArrayDeque(listOf(cut))
        var felled = 0
        while (next.isNotEmpty()) {
            val from = next.removeFirst()
            for (dx in -1..1) for (dy in 0..1) for (dz in -1..1) {
                val pos = from.method_10069(dx, dy, dz)
                if (!seen.add(pos)) continue
                if (!level.method_8320(pos).method_26164(class_3481.field_15475)) continue
                if (!AbuseProtection.mayChange(level, pos, player)) continue
                if (!level.method_8651(pos, true, player)) continue
                // A cap, so a log cabin or a forest grown together never goes down at once.
                if (++felled >= MAX_LOGS) return
                next.addLast(pos)
            }
        }
    }

    companion object {
        /** Iron axe numbers: the tier adds no attack bonus of its own. */
        private const val ATTACK_DAMAGE = 6.0f
        private const val ATTACK_SPEED = -3.1f

        /** Most logs one cut fells, besides the cut log itself. */
        private const val MAX_LOGS = 256

        private const val TAG_FELLED_TREES = "FelledTrees"

        /** Whether the stack has felled trees recorded since its last repair. */
        @JvmStatic
        fun hasFelledTrees(stack: class_1799): Boolean = DioritineWear.has(stack, TAG_FELLED_TREES)

        /** Clears the felled trees recorded on the stack; any other stack is left as it is. */
        @JvmStatic
        fun resetFelledTrees(stack: class_1799) = DioritineWear.reset(stack, TAG_FELLED_TREES)
    }
}

package renlera.dioriteisntuseless.item

import renlera.dioriteisntuseless.config.ModConfig
import net.minecraft.class_1309
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1810
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2680
import net.minecraft.class_3218
import net.minecraft.class_3222

/**
 * The Dioritine Pickaxe. Every block it mines is a strike, and after
 * pickaxe.strikesBeforeBreaking strikes it wears out ([DioritineWear]). The strikes are
 * counted on the stack until an anvil repair resets them.
 */
class DioritinePickaxeItem(properties: class_1792.class_1793) :
    class_1810(DioritineTier, ATTACK_DAMAGE, ATTACK_SPEED, properties) {

    /** Only a server player's mining counts. */
    override fun method_7879(
        stack: class_1799,
        level: class_1937,
        state: class_2680,
        pos: class_2338,
        miner: class_1309,
    ): Boolean {
        // The usual wear of a digging tool comes first.
        val mined = super.method_7879(stack, level, state, pos, miner)
        if (level is class_3218 && miner is class_3222) {
            DioritineWear.count(stack, miner, TAG_STRIKES, ModConfig.current.pickaxe.strikesBeforeBreaking, "strike counting") {
                it.strikes++
            }
        }
        return mined
    }

    companion object {
        /** Iron pickaxe numbers: the tier adds no attack bonus of its own. */
        private const val ATTACK_DAMAGE = 1
        private const val ATTACK_SPEED = -2.8f

        private const val TAG_STRIKES = "Strikes"

        /** Whether the stack has strikes recorded since its last repair. */
        @JvmStatic
        fun hasStrikes(stack: class_1799): Boolean = DioritineWear.has(stack, TAG_STRIKES)

        /** Clears the strikes recorded on the stack; any other stack is left as it is. */
        @JvmStatic
        fun resetStrikes(stack: class_1799) = DioritineWear.reset(stack, TAG_STRIKES)
    }
}

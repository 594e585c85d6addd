package renlera.dioriteisntuseless.item

import renlera.dioriteisntuseless.abuse.AbuseData
import renlera.dioriteisntuseless.abuse.AbuseMode
import renlera.dioriteisntuseless.abuse.visitor.MinerQuests
import renlera.dioriteisntuseless.config.ModConfig
import net.minecraft.class_1304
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
 * pickaxe.strikesBeforeBreaking strikes it wears out. The strikes are counted
 * on the stack until an anvil repair resets them.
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
        if (level is class_3218 && miner is class_3222) countStrike(stack, miner)
        return mined
    }

    /**
     * One strike: on the stack always, for the player while abuse mode is active. The pickaxe
     * wears out on the strike that reaches the configured count.
     */
    private fun countStrike(stack: class_1799, player: class_3222) {
        // A stack that broke on this very block has nothing left to count on.
        if (stack.method_7960()) return
        val tag = stack.method_7948()
        val strikes = tag.method_10550(TAG_STRIKES) + 1
        tag.method_10569(TAG_STRIKES, strikes)

        if (AbuseMode.active) {
            AbuseMode.guard("strike counting") {
                val data = AbuseData.get(player.field_13995)
                val state = data[player.method_5667()]
                state.strikes++
                data.method_80()
                MinerQuests.onAbuseAction(player, state)
            }
        }

        if (strikes >= ModConfig.current.pickaxe.strikesBeforeBreaking) wearOut(stack, player)
    }

    /**
     * Breaks the pickaxe the way a tool breaks, so the player is awarded its BROKEN stat.
     * Unbreaking may spare part of each blow, so a few blows make sure; a creative player's tool
     * never breaks.
     */
    private fun wearOut(stack: class_1799, player: class_3222) {
        repeat(WEAR_OUT_BLOWS) {
            if (stack.method_7960()) return
            stack.method_7956(stack.method_7936() - stack.method_7919(), player) {
                it.method_20235(class_1304.field_6173)
            }
        }
    }

    companion object {
        /** Iron pickaxe numbers: the tier adds no attack bonus of its own. */
        private const val ATTACK_DAMAGE = 1
        private const val ATTACK_SPEED = -2.8f

        private const val WEAR_OUT_BLOWS = 64

        private const val TAG_STRIKES = "Strikes"

        /** Whether the stack has strikes recorded since its last repair. */
        @JvmStatic
        fun hasStrikes(stack: class_1799): Boolean =
            (stack.method_7969()?.method_10550(TAG_STRIKES) ?: 0) > 0

        /** Clears the strikes recorded on the stack; any other stack is left as it is. */
        @JvmStatic
        fun resetStrikes(stack: class_1799) {
            stack.method_7969()?.method_10551(TAG_STRIKES)
        }
    }
}

package renlera.dioriteisntuseless.item

import renlera.dioriteisntuseless.abuse.AbuseData
import renlera.dioriteisntuseless.abuse.AbuseMode
import renlera.dioriteisntuseless.abuse.PlayerAbuse
import renlera.dioriteisntuseless.abuse.visitor.MinerQuests
import net.minecraft.class_1304
import net.minecraft.class_1799
import net.minecraft.class_3222

/**
 * The counting and wearing out that the Dioritine Axe and Pickaxe share. Each use is counted
 * on the stack under the tool's own key until an anvil repair resets it.
 */
internal object DioritineWear {
    private const val WEAR_OUT_BLOWS = 64

    /**
     * One use: on the stack unless it broke, for the player through [countForPlayer] while abuse
     * mode is active. The tool wears out on the use that reaches [limit].
     */
    fun count(stack: class_1799, player: class_3222, key: String, limit: Int, what: String, countForPlayer: (PlayerAbuse) -> Unit) {
        if (AbuseMode.active) {
            AbuseMode.guard(what) {
                val data = AbuseData.get(player.field_13995)
                val state = data[player.method_5667()]
                countForPlayer(state)
                data.method_80()
                MinerQuests.onAbuseAction(player, state)
            }
        }

        // A stack that broke on this very block has nothing left to count on; the use above
        // still counted for the player.
        if (stack.method_7960()) return
        val tag = stack.method_7948()
        val uses = tag.method_10550(key) + 1
        tag.method_10569(key, uses)

        if (uses >= limit) wearOut(stack, player)
    }

    /**
     * Breaks the tool the way a tool breaks, so the player is awarded its BROKEN stat. Unbreaking
     * may spare part of each blow, so a few blows make sure; a creative player's tool never breaks.
     */
    private fun wearOut(stack: class_1799, player: class_3222) {
        repeat(WEAR_OUT_BLOWS) {
            if (stack.method_7960()) return
            stack.method_7956(stack.method_7936() - stack.method_7919(), player) {
                it.method_20235(class_1304.field_6173)
            }
        }
    }

    /** Whether the stack has uses recorded under [key] since its last repair. */
    fun has(stack: class_1799, key: String): Boolean = (stack.method_7969()?.method_10550(key) ?: 0) > 0

    /** Clears the uses recorded under [key]; any other stack is left as it is. */
    fun reset(stack: class_1799, key: String) {
        stack.method_7969()?.method_10551(key)
    }
}

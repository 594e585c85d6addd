package renlera.dioriteisntuseless.abuse

import renlera.dioriteisntuseless.registry.ModItems
import net.minecraft.class_1657
import net.minecraft.class_1799
import net.minecraft.class_3222

/**
 * After the ending, diorite is useless for good: the furnace keeps its crystals.
 */
object DioriteUselessness {
    /**
     * Whether [player] may not take [stack] out of a furnace: abuse mode is active, the stack is a
     * Diorite Crystal and the player's ending is done. Only a server player is refused.
     */
    @JvmStatic
    fun blocksFurnaceTake(player: class_1657, stack: class_1799): Boolean {
        if (player !is class_3222 || !AbuseMode.active || !stack.method_31574(ModItems.DIORITE_CRYSTAL)) return false
        // Stays false if the lookup fails, so a failure never keeps a stack in the furnace.
        var blocked = false
        AbuseMode.guard("furnace refusal") {
            blocked = AbuseData.get(player.field_13995)[player.method_5667()].finaleDone
        }
        return blocked
    }
}

/*
 * Checks that Dioritine tools accept only certain enchantments, both through the /enchant command
 * method and through the enchanting table's offer list, and that setting axe.restrictEnchantments
 * to false removes the limit. Tests change ModConfig.current, so the config read when the instance
 * is built is restored after each test.
 */
package renlera.dioriteisntuseless.item

import renlera.dioriteisntuseless.StartedHostTest
import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.registry.ModItems
import net.minecraft.class_1304
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1890
import net.minecraft.class_1893
import net.minecraft.class_3048
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DioritineEnchantTest : StartedHostTest() {
    /**
     * Captured when the test instance is built, before any test body changes the config.
     */
    private val saved = ModConfig.current

    @AfterEach
    fun restore() { ModConfig.current = saved }

    /** `/enchant` on the player's main hand: only the allowed ones go on a Dioritine tool, unless the config lifts it. */
    @Test
    fun enchantCommandRefusesDisallowedEnchantments() {
        val player = host.player
        // Puts a new stack of the item in the main hand and calls the command method on the
        // player; the returned Int is 1 when it enchants the item and 0 when it refuses.
        fun enchant(item: net.minecraft.class_1792, enchantment: net.minecraft.class_1887): Int {
            player.method_5673(class_1304.field_6173, class_1799(item))
            return class_3048.method_13241(listOf(player), enchantment, 1)
        }
        assertEquals(0, enchant(ModItems.DIORITINE_AXE, class_1893.field_9118))
        // A refused enchantment leaves the stack with no enchantments.
        assertEquals(emptyMap<Any, Int>(), class_1890.method_8222(player.method_6047()))
        assertEquals(1, enchant(ModItems.DIORITINE_AXE, class_1893.field_9131))
        assertEquals(mapOf(class_1893.field_9131 to 1), class_1890.method_8222(player.method_6047()))
        // The same enchantment is refused on the Dioritine pickaxe but applied to an ordinary
        // item, so the refusal depends on the tool.
        assertEquals(0, enchant(ModItems.DIORITINE_PICKAXE, class_1893.field_9119))
        assertEquals(1, enchant(class_1802.field_8387, class_1893.field_9119))
        ModConfig.current = saved.copy(axe = saved.axe.copy(restrictEnchantments = false))
        assertEquals(1, enchant(ModItems.DIORITINE_AXE, class_1893.field_9118))
    }

    /** The enchanting table offers a Dioritine tool only the allowed enchantments; other tools keep theirs. */
    @Test
    fun enchantingTableOffersOnlyAllowedEnchantments() {
        // Collects the enchantments the table's selection returns for this item, called with 30
        // and true, as a set.
        fun offers(item: net.minecraft.class_1792) = class_1890.method_8229(30, class_1799(item), true).map { it.field_9093 }.toSet()
        // Both Dioritine tools get the same two enchantments.
        assertEquals(setOf(class_1893.field_9131, class_1893.field_9101), offers(ModItems.DIORITINE_PICKAXE))
        assertEquals(setOf(class_1893.field_9131, class_1893.field_9101), offers(ModItems.DIORITINE_AXE))
        ModConfig.current = saved.copy(axe = saved.axe.copy(restrictEnchantments = false))
        // With the limit lifted, the axe is offered four.
        assertEquals(4, offers(ModItems.DIORITINE_AXE).size)
    }
}

/*
 * Tests that taking Diorite Crystals from a furnace's output leaves them in the furnace once the
 * player's ending is done. It also checks that this holds only for crystals, only after the ending
 * and only while abuse mode is enabled.
 */
package renlera.dioriteisntuseless.abuse

import net.minecraft.class_1277
import net.minecraft.class_1799
import net.minecraft.class_1802
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.state
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.takeFromFurnace
import renlera.dioriteisntuseless.abuse.AbuseTestSupport.withHost
import renlera.dioriteisntuseless.config.DiuConfig
import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.registry.ModItems

class FurnaceRefusalTest {
    @Test
    fun afterTheEndingTheFurnaceKeepsItsCrystals() = withHost {
        state.finaleDone = true
        val furnace = class_1277(3)
        // An empty result means nothing was taken, and all four crystals stay in slot 2.
        assertTrue(takeFromFurnace(class_1799(ModItems.DIORITE_CRYSTAL, 4), furnace).method_7960())
        assertEquals(4, furnace.method_5438(2).method_7947())
    }

    @Test
    fun onlyCrystalsOfADoneEndingWithAbuseModeOnAreKept() = withHost {
        // Before the ending is done, crystals come out as usual.
        assertEquals(2, takeFromFurnace(class_1799(ModItems.DIORITE_CRYSTAL, 2)).method_7947())
        state.finaleDone = true
        // After the ending, a different item is still taken.
        assertEquals(2, takeFromFurnace(class_1799(class_1802.field_8620, 2)).method_7947())
        val config = ModConfig.current
        // Disabling abuse mode in the config lets crystals out even after the ending. The old
        // config is restored in finally so that later tests see it.
        ModConfig.current = config.copy(abuseMode = DiuConfig.AbuseMode(enabled = false))
        try {
            assertEquals(2, takeFromFurnace(class_1799(ModItems.DIORITE_CRYSTAL, 2)).method_7947())
        } finally {
            ModConfig.current = config
        }
    }
}

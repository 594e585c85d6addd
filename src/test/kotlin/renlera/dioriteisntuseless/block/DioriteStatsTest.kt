/*
 * Verifies that a diorite block's hardness and explosion resistance come from
 * ModConfig.current.diorite, while the other block checked and the block's stored resistance keep
 * their own values. A non-finite configured value makes diorite fall back to its own value. Each
 * test swaps in a copy of the config, and the @AfterEach puts the captured original back.
 */
package renlera.dioriteisntuseless.block

import renlera.dioriteisntuseless.StartedHostTest
import renlera.dioriteisntuseless.config.DiuConfig
import renlera.dioriteisntuseless.config.ModConfig
import net.minecraft.class_1927
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_5362
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DioriteStatsTest : StartedHostTest() {
    /**
     * Captured when the test instance is built, and restored after each test.
     */
    private val saved = ModConfig.current
    private val level get() = host.server.method_30002()
    private val pos = class_2338(0, 63, 0)

    @AfterEach
    fun restore() { ModConfig.current = saved }

    /** A diorite block reports the configured hardness; stone and a non-finite value keep their own. */
    @Test
    fun hardnessComesFromTheConfig() {
        level.method_8652(pos, class_2246.field_10508.method_9564(), 3)
        val diorite = level.method_8320(pos)
        // 3.0 is the config default for diorite hardness; the configured 7.5 then reads back
        // unchanged.
        assertEquals(3.0f, diorite.method_26214(level, pos))
        ModConfig.current = saved.copy(diorite = DiuConfig.Diorite(hardness = 7.5f))
        assertEquals(7.5f, diorite.method_26214(level, pos))
        assertEquals(1.5f, class_2246.field_10340.method_9564().method_26214(level, pos))
        ModConfig.current = saved.copy(diorite = DiuConfig.Diorite(hardness = Float.POSITIVE_INFINITY))
        // Positive infinity is rejected, and diorite reads 1.5, the same as the other block above.
        assertEquals(1.5f, diorite.method_26214(level, pos))
    }

    /** An explosion meets the configured resistance on diorite only; the block's own value stays. */
    @Test
    fun explosionResistanceComesFromTheConfig() {
        fun resistance(block: net.minecraft.class_2248): Float {
            val state = block.method_9564()
            // Asks a fresh class_5362 for the resistance against a new class_1927 at pos, passing
            // the block's default state and its method_26227 value, and unwraps the result with
            // get().
            return class_5362().method_29555(class_1927(), level, pos, state, state.method_26227()).get()
        }
        // The configured 9.0 applies to diorite only, the other block gives 6.0, and method_9520
        // shows diorite's stored value is still 6.0.
        assertEquals(9.0f, resistance(class_2246.field_10508))
        assertEquals(6.0f, resistance(class_2246.field_10340))
        assertEquals(6.0f, class_2246.field_10508.method_9520())
        ModConfig.current = saved.copy(diorite = DiuConfig.Diorite(explosionResistance = Float.NaN))
        // NaN is not finite, so diorite falls back to its stored 6.0.
        assertEquals(6.0f, resistance(class_2246.field_10508))
    }
}

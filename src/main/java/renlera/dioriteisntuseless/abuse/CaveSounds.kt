package renlera.dioriteisntuseless.abuse

import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.registry.ModSounds
import net.minecraft.class_2767
import net.minecraft.class_3222
import net.minecraft.class_3419
import net.minecraft.class_7923

/**
 * Sounds that only one player hears, played at their own head.
 */
object CaveSounds {
    /** Volume of the ending's sound when jumpscares are on. */
    private const val LOUD_VOLUME = 2.0f

    /** Volume of the ending's sound when jumpscares are off. */
    private const val SOFT_VOLUME = 0.3f

    /** The Owner's static, played low, so it is not mistaken for the statue's. */
    private const val FINAL_PITCH = 0.5f

    /**
     * The ending's sound: the Owner's static, close and loud with jumpscares on, faint with them
     * off. Sent only to this player's connection.
     */
    fun playFinal(player: class_3222) {
        val volume = if (ModConfig.current.abuseMode.jumpscares) LOUD_VOLUME else SOFT_VOLUME
        player.field_13987.method_14364(
            class_2767(
                class_7923.field_41172.method_47983(ModSounds.OWNER_STATIC), class_3419.field_15251,
                player.method_23317(), player.method_23320(), player.method_23321(),
                volume, FINAL_PITCH, player.method_6051().method_43055()
            )
        )
    }
}

package renlera.dioriteisntuseless.client.abuse

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

/**
 * The ambience of abuse mode on the client: from level 4 on, music stays off
 * (`MusicManagerMixin`).
 */
@Environment(EnvType.CLIENT)
object AbuseAmbience {
    /** Level from which music is blocked. */
    private const val SILENT_LEVEL = 4

    /** Read on every music tick; starting over brings the level, and the music, back. */
    @JvmStatic
    fun blocksMusic(): Boolean = ClientAbuseState.level >= SILENT_LEVEL
}

package renlera.dioriteisntuseless.abuse

import java.util.UUID

import net.minecraft.class_18
import net.minecraft.class_2487
import net.minecraft.server.MinecraftServer

/**
 * Every player's abuse state, saved with the overworld. Call [method_80] after a change so it is
 * written on the next save.
 */
class AbuseData : class_18() {
    private val players = HashMap<UUID, PlayerAbuse>()

    /** The state of the player with [uuid]; a player seen for the first time starts fresh. */
    operator fun get(uuid: UUID): PlayerAbuse = players.getOrPut(uuid) { PlayerAbuse() }

    /**
     * One compound per player under [TAG_PLAYERS], keyed by the player's UUID string.
     */
    override fun method_75(tag: class_2487): class_2487 {
        val all = class_2487()
        for ((uuid, state) in players) all.method_10566(uuid.toString(), state.save())
        tag.method_10566(TAG_PLAYERS, all)
        return tag
    }

    companion object {
        /** The saved file's name in the world's data folder. */
        private const val NAME = "dioriteisntuseless_abuse"
        private const val TAG_PLAYERS = "Players"

        /** The server's abuse data, read from the overworld's saved data or created empty. */
        fun get(server: MinecraftServer): AbuseData =
            server.method_30002().method_17983().method_17924(::load, ::AbuseData, NAME)

        private fun load(tag: class_2487): AbuseData {
            val data = AbuseData()
            val all = tag.method_10562(TAG_PLAYERS)
            for (key in all.method_10541()) {
                // A key that is not a UUID cannot belong to any player, so it is dropped.
                val uuid = runCatching { UUID.fromString(key) }.getOrNull() ?: continue
                data.players[uuid] = PlayerAbuse().apply { load(all.method_10562(key)) }
            }
            return data
        }
    }
}

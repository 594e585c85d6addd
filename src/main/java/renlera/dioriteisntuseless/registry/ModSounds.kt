package renlera.dioriteisntuseless.registry

import renlera.dioriteisntuseless.Dioriteisntuseless
import net.minecraft.class_2378
import net.minecraft.class_3414
import net.minecraft.class_7923

/**
 * The sounds the visitors make; each id has its entry in sounds.json.
 */
object ModSounds {
    val MINER_VOICE: class_3414 = register("miner_voice")
    val MINER_DRIP: class_3414 = register("miner_drip")
    val MINER_TAP: class_3414 = register("miner_tap")
    val MINER_LANTERN: class_3414 = register("miner_lantern")
    val MINER_TOOLS: class_3414 = register("miner_tools")
    val MINER_HMM: class_3414 = register("miner_hmm")
    val OWNER_STATIC: class_3414 = register("owner_static")

    private fun register(name: String): class_3414 {
        val id = Dioriteisntuseless.id(name)
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id))
    }

    /** Empty; calling it loads this object and so registers the sounds. */
    fun init() {}
}

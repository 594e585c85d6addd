package renlera.dioriteisntuseless

import renlera.dioriteisntuseless.abuse.AbuseMode
import renlera.dioriteisntuseless.abuse.Finale
import renlera.dioriteisntuseless.abuse.text.SignWords
import renlera.dioriteisntuseless.abuse.visitor.MinerVisits
import renlera.dioriteisntuseless.abuse.visitor.OwnerStatue
import renlera.dioriteisntuseless.abuse.visitor.Visitors
import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.network.ConfigSync
import renlera.dioriteisntuseless.registry.ModEntities
import renlera.dioriteisntuseless.registry.ModItems
import renlera.dioriteisntuseless.registry.ModRecipes
import renlera.dioriteisntuseless.registry.ModSounds
import renlera.dioriteisntuseless.registry.ModStructures
import net.fabricmc.api.ModInitializer
import net.minecraft.class_2960
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The main entrypoint, created by the loader through its no-argument constructor.
 */
class Dioriteisntuseless : ModInitializer {

    /**
     * The config is loaded first: the Dioritine tools take their durability from it when
     * ModItems registers them.
     */
    override fun onInitialize() {
        ModConfig.load()
        ModSounds.init()
        ModItems.init()
        ModStructures.init()
        ModEntities.init()
        ModRecipes.init()
        SignWords.init()
        Visitors.init()
        MinerVisits.init()
        OwnerStatue.init()
        Finale.init()
        ConfigSync.init()
        AbuseMode.init()
        LOGGER.info("Diorite is ready.")
    }

    companion object {
        const val MOD_ID = "dioriteisntuseless"

        val LOGGER: Logger = LoggerFactory.getLogger(MOD_ID)

        /** An identifier in this mod's namespace. */
        fun id(path: String): class_2960 = class_2960(MOD_ID, path)
    }
}

package renlera.dioriteisntuseless.config

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import renlera.dioriteisntuseless.Dioriteisntuseless
import net.fabricmc.loader.api.FabricLoader
import java.nio.file.Files
import java.nio.file.Path

/**
 * The config file, `dioriteisntuseless.json` in the config folder, with snake_case keys. An
 * absent file is written with the defaults; an unreadable one is left alone and the defaults
 * are used.
 */
object ModConfig {
    private const val FILE_NAME = "dioriteisntuseless.json"

    private val GSON = GsonBuilder()
        .setPrettyPrinting()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .create()

    /** The values in use. On a client, the synced sections hold the server's values while connected. */
    @Volatile
    var current: DiuConfig = DiuConfig()

    /**
     * The axe durability of the first load. Items are built once, so a later load leaves it as
     * it was.
     */
    var axeDurabilityAtStartup: Int = current.axe.durability
        private set

    private var loaded = false

    private val file: Path get() = FabricLoader.getInstance().configDir.resolve(FILE_NAME)

    /** Reads the file into [current], writing the defaults first when there is none. */
    fun load() {
        current = read()
        if (!loaded) {
            axeDurabilityAtStartup = current.axe.durability
            loaded = true
        }
    }

    /** Makes [config] current and writes it; a failed write is logged. */
    fun save(config: DiuConfig) {
        current = config
        try {
            write(config)
        } catch (e: Exception) {
            Dioriteisntuseless.LOGGER.error("Could not save the config to {}.", file, e)
        }
    }

    private fun read(): DiuConfig {
        val path = file
        if (!Files.exists(path)) {
            val defaults = DiuConfig()
            try {
                write(defaults)
            } catch (e: Exception) {
                Dioriteisntuseless.LOGGER.error("Could not write the default config to {}.", path, e)
            }
            return defaults
        }
        return try {
            Files.newBufferedReader(path).use { GSON.fromJson(it, DiuConfig::class.java) } ?: DiuConfig()
        } catch (e: Exception) {
            Dioriteisntuseless.LOGGER.error("Could not read the config from {}; using the defaults.", path, e)
            DiuConfig()
        }
    }

    private fun write(config: DiuConfig) {
        val path = file
        Files.createDirectories(path.parent)
        Files.newBufferedWriter(path).use { GSON.toJson(config, it) }
    }
}

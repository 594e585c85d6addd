package renlera.dioriteisntuseless.abuse.text

import com.google.gson.JsonParser
import renlera.dioriteisntuseless.Dioriteisntuseless
import net.fabricmc.fabric.api.resource.ResourceManagerHelper
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener
import net.minecraft.class_2960
import net.minecraft.class_3264
import net.minecraft.class_3300

/**
 * A list of strings in the mod's data, `data/dioriteisntuseless/<path>`, read from the JSON
 * array under [key] on every data reload and handed whole to [callback].
 */
class TextListResource(
    private val path: String,
    private val key: String,
    private val callback: (List<String>) -> Unit,
) {
    private val id: class_2960 = Dioriteisntuseless.id(path)

    /** Registers the reload listener; the first reload comes when the server loads its data. */
    fun register() {
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(
            object : SimpleSynchronousResourceReloadListener {
                override fun getFabricId(): class_2960 = id

                override fun method_14491(manager: class_3300) {
                    // A missing or broken file keeps the list from the last good reload.
                    read(manager)?.let(callback)
                }
            }
        )
    }

    /** The list, or null with a logged reason when the file is missing or not as expected. */
    private fun read(manager: class_3300): List<String>? {
        val resource = manager.method_14486(id).orElse(null)
        if (resource == null) {
            Dioriteisntuseless.LOGGER.warn("Text list {} is missing.", id)
            return null
        }
        return try {
            resource.method_43039().use { reader ->
                JsonParser.parseReader(reader).asJsonObject.getAsJsonArray(key).map { it.asString }
            }
        } catch (e: Exception) {
            Dioriteisntuseless.LOGGER.error("Could not read the list \"{}\" from {}.", key, id, e)
            null
        }
    }
}

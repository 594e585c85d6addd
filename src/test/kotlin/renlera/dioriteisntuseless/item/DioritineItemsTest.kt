/*
 * Checks, from the resources on the class path, that each listed item is registered and has a lang
 * key, a model and a texture; that both tools take their max damage from
 * ModConfig.axeDurabilityAtStartup; and that the recipe files give the expected results. stacks()
 * finds every mod item stack in a recipe's JSON so each one is parsed as well as the result.
 */
package renlera.dioriteisntuseless.item

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.registry.ModItems
import renlera.dioriteisntuseless.StartTestSupport
import net.minecraft.class_1869
import net.minecraft.class_7923
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DioritineItemsTest {
    /**
     * Null when nothing is found at the path.
     */
    private fun resource(path: String) = javaClass.classLoader.getResourceAsStream(path)

    /**
     * The !! makes a missing file throw; use closes the reader afterwards.
     */
    private fun json(path: String) = resource(path)!!.reader().use { JsonParser.parseReader(it) }

    /** The mod's item stacks named anywhere in a JSON tree. */
    private fun stacks(e: JsonElement): List<JsonObject> = when {
        e.isJsonArray -> e.asJsonArray.flatMap { stacks(it) }
        !e.isJsonObject -> emptyList()
        e.asJsonObject.has("item") && e.asJsonObject["item"].asString.startsWith("dioriteisntuseless:") -> listOf(e.asJsonObject)
        else -> e.asJsonObject.entrySet().flatMap { stacks(it.value) }
    }

    /** Each item is registered, named, modelled and textured; tools wear by the config; recipes make them. */
    @Test
    fun dioritineItemsExistAndAreObtainable() {
        // Loads the mods first so that the registry lookups below can find the items.
        StartTestSupport.loadMods()
        val lang = json("assets/dioriteisntuseless/lang/en_us.json").asJsonObject
        for (name in listOf("diorite_crystal", "dioritine_ingot", "dioritine_axe", "dioritine_pickaxe", "miner_job_paper")) {
            val item = class_7923.field_41178.method_10223(Dioriteisntuseless.id(name))
            assertNotNull(item, name)
            // The item's translation key must be a key in en_us.json.
            assertTrue(lang.has(item!!.method_7876()), name)
            assertNotNull(resource("assets/dioriteisntuseless/models/item/$name.json"), name)
            assertNotNull(resource("assets/dioriteisntuseless/textures/item/$name.png"), name)
        }
        // Both tools are checked against the axe durability setting.
        assertEquals(ModConfig.axeDurabilityAtStartup, ModItems.DIORITINE_AXE.method_7841())
        assertEquals(ModConfig.axeDurabilityAtStartup, ModItems.DIORITINE_PICKAXE.method_7841())
        val results = listOf("dioritine_ingot", "dioritine_axe", "dioritine_pickaxe", "diorite_crystal_from_smelting").map {
            val recipe = json("data/dioriteisntuseless/recipes/$it.json")
            // Every mod stack in the recipe, ingredients included, goes through the same parser as
            // the result; the result's item is then collected.
            stacks(recipe).forEach { stack -> class_1869.method_35228(stack) }
            class_1869.method_35228(recipe.asJsonObject["result"].asJsonObject).method_7909()
        }
        // Same order as the recipe file list, with the smelting recipe giving the crystal.
        assertEquals(listOf(ModItems.DIORITINE_INGOT, ModItems.DIORITINE_AXE, ModItems.DIORITINE_PICKAXE, ModItems.DIORITE_CRYSTAL), results)
    }
}

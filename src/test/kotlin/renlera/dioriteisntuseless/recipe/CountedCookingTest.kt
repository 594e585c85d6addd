/*
 * Checks the mod's cooking recipe types, which read a result count. It parses the bundled recipe
 * files and inline JSON through the recipe manager's reader, checks result stacks and cooking
 * times, and then cooks into a furnace block entity. access is the overworld's registry access,
 * which the result lookup needs.
 */
package renlera.dioriteisntuseless.recipe

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException
import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.StartedHostTest
import renlera.dioriteisntuseless.registry.ModItems
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_1863
import net.minecraft.class_1874
import net.minecraft.class_2609
import net.minecraft.class_3859
import net.minecraft.class_3861
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CountedCookingTest : StartedHostTest() {
    private val access get() = host.server.method_30002().method_30349()

    /**
     * Parses under a fixed id; both the smelting and blasting types are used through class_1874.
     */
    private fun read(json: JsonObject) = class_1863.method_17720(Dioriteisntuseless.id("test"), json) as class_1874

    private fun data(name: String) = javaClass.classLoader
        .getResourceAsStream("data/dioriteisntuseless/recipes/$name.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }

    /**
     * An inline recipe of the given mod type, with diorite as the ingredient and the crystal in
     * the given count as the result.
     */
    private fun json(type: String, count: Int) = JsonParser.parseString(
        """{"type":"dioriteisntuseless:$type","ingredient":[{"item":"minecraft:diorite"}],
           "result":{"item":"dioriteisntuseless:diorite_crystal","count":$count}}""",
    ).asJsonObject

    /** The mod's recipes carry their count; one above the stack size is refused. */
    @Test
    fun countedRecipesReadTheResultCount() {
        val smelting = read(data("diorite_crystal_from_smelting"))
        assertTrue(smelting is class_3861)
        // The bundled smelting file yields 4 crystals.
        assertEquals(4, smelting.method_8110(access).method_7947())
        assertTrue(smelting.method_8110(access).method_31574(ModItems.DIORITE_CRYSTAL))
        val blasting = read(data("diorite_crystal_from_blasting"))
        assertTrue(blasting is class_3859)
        assertEquals(100, blasting.method_8167())
        // 65, one above the 64 stack size, fails parsing; 64 is accepted.
        assertThrows<JsonSyntaxException> { read(json("smelting", 65)) }
        val full = read(json("smelting", 64))
        assertEquals(64, full.method_8110(access).method_7947())
        // Without a time in the JSON, smelting gets 200 and blasting 100.
        assertEquals(200, full.method_8167())
        assertEquals(100, read(json("blasting", 2)).method_8167())
    }

    /** Each smelted diorite grows the furnace output by the recipe's count. */
    @Test
    fun furnaceOutputGrowsByTheResultCount() {
        // A furnace block entity not placed in any world, with 2 input items in slot 0; cook
        // returns true when it cooks.
        val furnace = class_2609()
        furnace.method_5447(0, class_1799(class_1802.field_20394, 2))
        val recipe = read(data("diorite_crystal_from_smelting"))
        assertTrue(furnace.cook(host.server.method_30002(), recipe))
        // Output slot 2 holds 4 after the first cook and 8 after the second.
        assertEquals(4, furnace.method_5438(2).method_7947())
        assertTrue(furnace.cook(host.server.method_30002(), recipe))
        assertEquals(8, furnace.method_5438(2).method_7947())
    }
}

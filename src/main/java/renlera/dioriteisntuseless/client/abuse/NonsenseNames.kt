package renlera.dioriteisntuseless.client.abuse

import renlera.dioriteisntuseless.Dioriteisntuseless
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1799
import net.minecraft.class_2561
import net.minecraft.class_7923
import kotlin.random.Random

/**
 * Item names turned to nonsense: from level 3 on, this mod's items show their
 * names with the letters of each word shuffled. The same name always turns
 * into the same nonsense; other items keep their names.
 */
@Environment(EnvType.CLIENT)
object NonsenseNames {
    /** Level from which the names are scrambled. */
    private const val NONSENSE_LEVEL = 3

    /** Called by `ItemStackMixin` with the name the stack would show. */
    @JvmStatic
    fun displayName(stack: class_1799, original: class_2561): class_2561 {
        if (ClientAbuseState.level < NONSENSE_LEVEL) return original
        val id = class_7923.field_41178.method_10221(stack.method_7909())
        if (id.method_12836() != Dioriteisntuseless.MOD_ID) return original
        return class_2561.method_43470(scramble(original.string))
    }

    /**
     * Shuffles the letters inside each word, seeded by the whole name, so "Dioritine Ingot"
     * scrambles the same way every time. Each place keeps its case, so a capital stays at the
     * front of its word.
     */
    private fun scramble(name: String): String {
        val random = Random(name.hashCode())
        return name.split(' ').joinToString(" ") { word ->
            val letters = word.toMutableList()
            letters.shuffle(random)
            // A shuffle that lands back on the word moves every letter one place on instead.
            if (letters.size > 1 && letters.joinToString("") == word) letters.add(letters.removeAt(0))
            letters.indices.joinToString("") { i ->
                val letter = letters[i]
                if (word[i].isUpperCase()) letter.uppercase() else letter.lowercase()
            }
        }
    }
}

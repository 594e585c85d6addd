/*
 * Builds two CountedCookingSerializer instances, each from a recipe constructor and a number, and
 * registers them under the mod's ids as soon as the object loads.
 */
package renlera.dioriteisntuseless.registry

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.recipe.CountedCookingSerializer
import net.minecraft.class_1865
import net.minecraft.class_2378
import net.minecraft.class_3859
import net.minecraft.class_3861
import net.minecraft.class_7923

/**
 * Counted variants of the vanilla cooking recipes.
 */
object ModRecipes {
    val SMELTING: class_1865<class_3861> = register(
        "smelting",
        CountedCookingSerializer(
            ::class_3861,
            200
        )
    )

    /**
     * Built the same way as SMELTING but given half its number.
     */
    val BLASTING: class_1865<class_3859> = register(
        "blasting",
        CountedCookingSerializer(
            ::class_3859,
            100
        )
    )

    /**
     * Returns the serializer it was given, so each field keeps its exact generic type.
     */
    private fun <T : class_1865<*>> register(name: String, serializer: T): T =
        class_2378.method_10230(class_7923.field_41189, Dioriteisntuseless.id(name), serializer)

    /** Empty; calling it loads this object and so registers the serializers. */
    fun init() {}
}

/*
 * Builds a cooking recipe of type T from JSON by reading group, category, ingredient, result
 * stack, experience and cooking time in turn, then passing them to the factory given at
 * construction. A missing group becomes empty and experience defaults to 0.
 */
package renlera.dioriteisntuseless.recipe

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import net.minecraft.class_1799
import net.minecraft.class_1856
import net.minecraft.class_1869
import net.minecraft.class_1874
import net.minecraft.class_2960
import net.minecraft.class_3518
import net.minecraft.class_3957
import net.minecraft.class_7709

/**
 * Cooking recipe serializer that reads `result` as a full item stack object,
 * so the JSON may give a count. A count above the item's max stack size is
 * rejected with a [JsonSyntaxException].
 */
internal class CountedCookingSerializer<T : class_1874>(
  private val factory: class_3957.class_3958<T>,
  private val defaultCookingTime: Int,
) : class_3957<T>(factory, defaultCookingTime) {

  override fun method_8121(id: class_2960, json: JsonObject): T {
    val group = class_3518.method_15253(json, "group", "") ?: ""
    // The category string may be null here, with class_7709.field_40244 passed as the fallback.
    val category = class_7709.field_40245.method_47920(
      class_3518.method_15253(json, "category", null),
      class_7709.field_40244,
    )
    // An array-valued ingredient is read as an array; otherwise it must be an object.
    val ingredientJson: JsonElement =
      if (class_3518.method_15264(json, "ingredient")) class_3518.method_15261(json, "ingredient")
      else class_3518.method_15296(json, "ingredient")
    val ingredient: class_1856 = class_1856.method_8102(ingredientJson, false)
    val result: class_1799 = class_1869.method_35228(class_3518.method_15296(json, "result"))
    // The check is strictly greater than, so a count of 16 on an item stacking to 16 passes, while
    // 17 throws.
    if (result.method_7947() > result.method_7914()) {
      throw JsonSyntaxException(
        "Result count " + result.method_7947() + " exceeds max stack size " + result.method_7914()
      )
    }
    val experience = class_3518.method_15277(json, "experience", 0.0f)
    // The key is lowercase "cookingtime", and when it is absent the constructor's
    // defaultCookingTime is used.
    val cookingTime = class_3518.method_15282(json, "cookingtime", defaultCookingTime)
    return factory.create(id, group, category, ingredient, result, experience, cookingTime)
  }
}

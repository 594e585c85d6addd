// Stand-in for Minecraft's SimpleCookingSerializer (class_3957): only what the mod calls.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Only the JSON reader is here; Minecraft's serializer also reads and writes recipes over the
 * network.
 */
public class class_3957<T extends class_1874> implements class_1865<T> {
    private final class_3958<T> factory;
    private final int defaultCookingTime;

    public class_3957(class_3958<T> factory, int defaultCookingTime) {
        this.factory = factory;
        this.defaultCookingTime = defaultCookingTime;
    }

    /** Reads a cooking recipe whose "result" is an item id (one item). */
    @Override
    public T method_8121(class_2960 id, JsonObject json) {
        String group = class_3518.method_15253(json, "group", "");
        class_7709 category = class_7709.field_40245.method_47920(
                class_3518.method_15253(json, "category", null), class_7709.field_40244);
        JsonElement ingredientJson = class_3518.method_15264(json, "ingredient")
                ? class_3518.method_15261(json, "ingredient")
                : class_3518.method_15296(json, "ingredient");
        class_1856 ingredient = class_1856.method_8102(ingredientJson, false);
        class_1799 result = new class_1799(class_1869.item(class_3518.method_15265(json, "result")));
        float experience = class_3518.method_15277(json, "experience", 0.0f);
        int cookingTime = class_3518.method_15282(json, "cookingtime", defaultCookingTime);
        return factory.create(id, group, category, ingredient, result, experience, cookingTime);
    }

    /** CookieBaker: builds the recipe from its read parts. */
    public interface class_3958<T extends class_1874> {
        T create(class_2960 id, String group, class_7709 category, class_1856 ingredient,
                 class_1799 result, float experience, int cookingTime);
    }
}

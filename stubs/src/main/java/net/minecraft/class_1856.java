// Stand-in for Minecraft's Ingredient (class_1856): only what the mod calls.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class class_1856 implements Predicate<class_1799> {
    private final List<class_1792> items;

    private class_1856(List<class_1792> items) {
        this.items = items;
    }

    /** of(items) */
    public static class_1856 method_8091(class_1935... items) {
        List<class_1792> list = new ArrayList<>();
        for (class_1935 item : items) list.add(item.method_8389());
        return new class_1856(list);
    }

    /** fromJson: an {"item": id} object or an array of them; item tags are not stood in for. */
    public static class_1856 method_8102(JsonElement json, boolean allowEmpty) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<class_1792> list = new ArrayList<>();
        if (json.isJsonObject()) {
            list.add(entry(json.getAsJsonObject()));
        } else if (json.isJsonArray()) {
            for (JsonElement e : json.getAsJsonArray()) {
                if (!e.isJsonObject()) throw new JsonSyntaxException("Expected item to be object, was " + e);
                list.add(entry(e.getAsJsonObject()));
            }
            if (list.isEmpty() && !allowEmpty) {
                throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            }
        } else {
            throw new JsonSyntaxException("Expected item to be object or array of objects");
        }
        return new class_1856(list);
    }

    private static class_1792 entry(JsonObject json) {
        if (json.has("tag")) throw new JsonSyntaxException("Item tags are not supported by the stand-in");
        return class_1869.item(class_3518.method_15265(json, "item"));
    }

    /** Whether the stack holds one of this ingredient's items. */
    @Override
    public boolean test(class_1799 stack) {
        // Unlike Minecraft, where an ingredient with no items matches an empty stack, this stub
        // rejects every empty stack.
        return stack != null && !stack.method_7960() && items.contains(stack.method_7909());
    }
}

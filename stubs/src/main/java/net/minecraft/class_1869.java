// Stand-in for Minecraft's ShapedRecipe (class_1869): only its item-from-JSON helpers the mod calls.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class class_1869 {
    private class_1869() {
    }

    /** itemStackFromJson: "item" plus an optional "count" (at least 1). */
    public static class_1799 method_35228(JsonObject json) {
        class_1792 item = item(class_3518.method_15265(json, "item"));
        int count = class_3518.method_15282(json, "count", 1);
        if (count < 1) throw new JsonSyntaxException("Invalid output count: " + count);
        return new class_1799(item, count);
    }

    /** The registered item with this id; unknown ids and air are refused. */
    static class_1792 item(String id) {
        class_1792 air = class_1802.field_8162;
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(id));
        if (item == null || item == air) throw new JsonSyntaxException("Unknown item '" + id + "'");
        return item;
    }
}

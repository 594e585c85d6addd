// Stand-in for Minecraft's RecipeManager (class_1863): reading one recipe JSON through its serializer.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class class_1863 {
    private class_1863() {
    }

    /** fromJson: the "type" names the registered serializer that reads the rest. */
    public static class_1860<?> method_17720(class_2960 id, JsonObject json) {
        String type = class_3518.method_15265(json, "type");
        class_1865<?> serializer = class_7923.field_41189.method_10223(new class_2960(type));
        if (serializer == null) throw new JsonSyntaxException("Invalid or unsupported recipe type '" + type + "'");
        return serializer.method_8121(id, json);
    }
}

// Stand-in for Minecraft's Component (class_2561): only what the mod calls.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public interface class_2561 extends class_5348 {

    /** literal */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null, new Object[0]);
    }

    /** translatable */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key, new Object[0]);
    }

    /** translatable with arguments */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args.clone());
    }

    /** empty */
    static class_5250 method_43473() {
        return method_43470("");
    }

    /** getStyle */
    class_2583 method_10866();

    /** Serializer: text to and from its JSON form. */
    class class_2562 {
        private class_2562() {
        }

        /** toJson */
        public static String method_10867(class_2561 text) {
            return tree(text).toString();
        }

        /** fromJson */
        public static class_5250 method_10877(String json) {
            return fromTree(JsonParser.parseString(json));
        }

        private static JsonElement tree(class_2561 text) {
            class_5250 t = (class_5250) text;
            JsonObject o = new JsonObject();
            if (t.key == null) {
                o.addProperty("text", t.text);
            } else {
                o.addProperty("translate", t.key);
                if (t.args.length > 0) {
                    JsonArray with = new JsonArray();
                    for (Object arg : t.args) {
                        if (arg instanceof class_2561 c) with.add(tree(c));
                        else with.add(String.valueOf(arg));
                    }
                    o.add("with", with);
                }
            }
            class_2583 style = t.method_10866();
            if (style.color != null) o.addProperty("color", style.color.id);
            for (class_124 flag : style.flags) o.addProperty(flag.id, true);
            return o;
        }

        private static class_5250 fromTree(JsonElement json) {
            if (json.isJsonPrimitive()) return method_43470(json.getAsString());
            // A JSON array throws here. Minecraft's serializer reads an array as its first
            // component with the rest appended as siblings.
            JsonObject o = json.getAsJsonObject();
            class_5250 t;
            if (o.has("translate")) {
                JsonArray with = o.has("with") ? o.getAsJsonArray("with") : new JsonArray();
                Object[] args = new Object[with.size()];
                for (int i = 0; i < args.length; i++) {
                    JsonElement arg = with.get(i);
                    args[i] = arg.isJsonObject() ? fromTree(arg) : arg.getAsString();
                }
                t = method_43469(o.get("translate").getAsString(), args);
            } else {
                // An object with neither "translate" nor "text" becomes empty text here, whereas
                // Minecraft throws a JSON parse error for it.
                t = method_43470(o.has("text") ? o.get("text").getAsString() : "");
            }
            if (o.has("color")) {
                class_124 color = class_124.byId(o.get("color").getAsString());
                if (color != null) t.method_27692(color);
            }
            for (class_124 f : class_124.values()) {
                if (f.flag && o.has(f.id) && o.get(f.id).getAsBoolean()) t.method_27692(f);
            }
            return t;
        }
    }
}

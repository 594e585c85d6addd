// Stand-in for Minecraft's GsonHelper (class_3518): only what the mod calls.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public final class class_3518 {
    private class_3518() {
    }

    /** getAsString with a fallback for a missing member. */
    public static String method_15253(JsonObject json, String member, String fallback) {
        return json.has(member) ? primitive(json, member, "a string").getAsString() : fallback;
    }

    /** getAsString, required. */
    public static String method_15265(JsonObject json, String member) {
        return primitive(json, member, "a string").getAsString();
    }

    /** isArrayNode */
    public static boolean method_15264(JsonObject json, String member) {
        return json.has(member) && json.get(member).isJsonArray();
    }

    /** getAsJsonArray, required. */
    public static JsonArray method_15261(JsonObject json, String member) {
        JsonElement e = required(json, member, "a JsonArray");
        // This and the other checks put the whole element in the message, where Minecraft's
        // GsonHelper names its kind and shortens it.
        if (!e.isJsonArray()) throw new JsonSyntaxException("Expected " + member + " to be a JsonArray, was " + e);
        return e.getAsJsonArray();
    }

    /** getAsJsonObject, required. */
    public static JsonObject method_15296(JsonObject json, String member) {
        JsonElement e = required(json, member, "a JsonObject");
        if (!e.isJsonObject()) throw new JsonSyntaxException("Expected " + member + " to be a JsonObject, was " + e);
        return e.getAsJsonObject();
    }

    /** getAsFloat with a fallback. */
    public static float method_15277(JsonObject json, String member, float fallback) {
        return json.has(member) ? number(json, member, "a float").getAsFloat() : fallback;
    }

    /** getAsInt with a fallback. */
    public static int method_15282(JsonObject json, String member, int fallback) {
        return json.has(member) ? number(json, member, "an int").getAsInt() : fallback;
    }

    private static JsonElement required(JsonObject json, String member, String what) {
        if (!json.has(member)) throw new JsonSyntaxException("Missing " + member + ", expected to find " + what);
        return json.get(member);
    }

    private static JsonElement primitive(JsonObject json, String member, String what) {
        JsonElement e = required(json, member, what);
        if (!e.isJsonPrimitive()) throw new JsonSyntaxException("Expected " + member + " to be " + what + ", was " + e);
        return e;
    }

    private static JsonElement number(JsonObject json, String member, String what) {
        JsonElement e = primitive(json, member, what);
        if (!e.getAsJsonPrimitive().isNumber()) {
            throw new JsonSyntaxException("Expected " + member + " to be " + what + ", was " + e);
        }
        return e;
    }
}

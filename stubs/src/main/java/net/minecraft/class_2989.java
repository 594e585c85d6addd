// Stand-in for Minecraft's ServerAdvancementManager (class_2989): only what the mod calls.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_2989 {
    private final Map<class_2960, Optional<class_161>> loaded = new HashMap<>();

    /** getAdvancement: read from data/<namespace>/advancements/<path>.json on the class path when first asked for; null if absent. */
    public class_161 method_12896(class_2960 id) {
        // Loads each id on first request and caches misses too, whereas Minecraft loads every
        // advancement at data reload.
        return loaded.computeIfAbsent(id, class_2989::load).orElse(null);
    }

    private static Optional<class_161> load(class_2960 id) {
        String file = "data/" + id.method_12836() + "/advancements/" + id.method_12832() + ".json";
        try (InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(file)) {
            if (in == null) return Optional.empty();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<List<String>> requirements = new ArrayList<>();
            if (json.has("requirements")) {
                for (JsonElement group : json.getAsJsonArray("requirements")) {
                    List<String> names = new ArrayList<>();
                    for (JsonElement name : (JsonArray) group) names.add(name.getAsString());
                    requirements.add(names);
                }
            } else {
                // Without requirements every criterion is needed.
                for (String name : json.getAsJsonObject("criteria").keySet()) requirements.add(List.of(name));
            }
            // Keeps only the requirement groups; Minecraft also reads parent, display, rewards and
            // criteria triggers.
            return Optional.of(new class_161(id, requirements));
        } catch (Exception e) {
            System.err.println("Could not read advancement " + id + ": " + e);
            return Optional.empty();
        }
    }
}

// Stand-in for Minecraft's Language (class_2477): en_us.json of minecraft and of every mod on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_2477 {
    private static class_2477 instance;
    private final Map<String, String> lines = new HashMap<>();

    private class_2477() {
        try {
            ClassLoader loader = ClassLoader.getSystemClassLoader();
            Set<String> namespaces = new LinkedHashSet<>();
            namespaces.add("minecraft");
            Enumeration<URL> mods = loader.getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                namespaces.add(read(mods.nextElement()).getAsJsonObject().get("id").getAsString());
            }
            for (String namespace : namespaces) {
                Enumeration<URL> files = loader.getResources("assets/" + namespace + "/lang/en_us.json");
                while (files.hasMoreElements()) {
                    // Strings are stored as read, while Minecraft's loader also rewrites %d and %f
                    // format specifiers to %s.
                    read(files.nextElement()).getAsJsonObject().entrySet()
                            .forEach(entry -> lines.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JsonElement read(URL url) throws IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /** getInstance. */
    public static synchronized class_2477 method_10517() {
        if (instance == null) {
            instance = new class_2477();
        }
        return instance;
    }

    /** getOrDefault: the text for the key, or the fallback. */
    public String method_4679(String key, String fallback) {
        return lines.getOrDefault(key, fallback);
    }
}

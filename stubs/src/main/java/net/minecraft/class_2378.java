// Stand-in for Minecraft's Registry (class_2378): ids to values in a map, tags read from data/<ns>/tags/ on the class path.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;

public class class_2378<T> {
    private static final Map<class_5321<?>, class_2378<?>> BY_KEY = new HashMap<>();
    /** Tag folders that keep their plural names (data/<ns>/tags/<folder>/). */
    private static final Map<String, String> TAG_FOLDERS =
            Map.of("block", "blocks", "item", "items", "entity_type", "entity_types", "fluid", "fluids");

    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();
    private final Map<class_2960, Set<T>> tags = new HashMap<>();
    /** For registries filled from data: reads the entry with a given id, or null when there is none. */
    private final Function<class_2960, T> fromData;

    class_2378(class_5321<? extends class_2378<T>> key, Function<class_2960, T> fromData) {
        this.key = key;
        this.fromData = fromData;
        BY_KEY.put(key, this);
    }

    /** register: adds the value under the id and returns it; an id is taken once. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        if (registry.byId.containsKey(id)) {
            throw new IllegalStateException("Duplicate id " + id + " in " + registry.key.method_29177());
        }
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    /** getKey: the id the value was registered under, or null. */
    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    /** get: the value with this id, or null. */
    public T method_10223(class_2960 id) {
        T value = byId.get(id);
        if (value == null && fromData != null) {
            value = fromData.apply(id);
            if (value != null) {
                method_10230(this, id, value);
            }
        }
        return value;
    }

    /** wrapAsHolder. */
    public class_6880<T> method_47983(T value) {
        return new class_6880<>(value);
    }

    /** Host: whether the value is in the tag (the tag files are read on first use). */
    public boolean isIn(class_6862<T> tag, T value) {
        Set<T> values = tags.get(tag.comp_327());
        return (values != null ? values : readTag(tag.comp_327())).contains(value);
    }

    private Set<T> readTag(class_2960 id) {
        String registry = key.method_29177().method_12832();
        String path = "data/" + id.method_12836() + "/tags/" + TAG_FOLDERS.getOrDefault(registry, registry)
                + "/" + id.method_12832() + ".json";
        Set<T> values = new LinkedHashSet<>();
        tags.put(id, values); // a tag that includes itself ends here
        try {
            Enumeration<URL> files = ClassLoader.getSystemClassLoader().getResources(path);
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        values.clear();
                    }
                    for (JsonElement entry : json.getAsJsonArray("values")) {
                        String name = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
                        if (name.startsWith("#")) {
                            class_2960 inner = new class_2960(name.substring(1));
                            values.addAll(tags.containsKey(inner) ? tags.get(inner) : readTag(inner));
                        } else {
                            T value = method_10223(new class_2960(name));
                            if (value != null) {
                                values.add(value);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return values;
    }

    /** Host: the registry with this key; registries nobody built yet (the data-driven ones) are made here. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> class_2378<T> byKey(class_5321<? extends class_2378<T>> key) {
        Objects.requireNonNull(class_7923.field_41175); // the built-in registries exist first
        class_2378<?> registry = BY_KEY.get(key);
        if (registry == null) {
            registry = key.equals(class_7924.field_41246)
                    ? new class_2378<>(class_7924.field_41246, class_3195::fromData)
                    : new class_2378<>((class_5321) key, null);
        }
        return (class_2378<T>) registry;
    }
}

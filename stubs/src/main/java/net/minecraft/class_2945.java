// Stand-in for Minecraft's SynchedEntityData (class_2945): an entity's synced values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class class_2945 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();
    private final Map<Integer, Object> values = new HashMap<>();

    /** defineId: a new key for values of that serializer. */
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> owner, class_2943<T> serializer) {
        return new class_2940<>(NEXT_ID.getAndIncrement());
    }

    /** define: the key's starting value. */
    public <T> void method_12784(class_2940<T> key, T value) {
        values.put(key.id, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_12789(class_2940<T> key) {
        if (!values.containsKey(key.id)) throw new IllegalArgumentException("Unknown synced value " + key.id);
        return (T) values.get(key.id);
    }

    public <T> void method_12778(class_2940<T> key, T value) {
        method_12789(key);
        values.put(key.id, value);
    }
}

// Stand-in for Minecraft's ResourceKey (class_5321): here only the keys of registries, by their id.
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 location;

    private class_5321(class_2960 location) {
        this.location = location;
    }

    /** createRegistryKey: the key of the registry with this id. */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 id) {
        return new class_5321<>(id);
    }

    /** location. */
    public class_2960 method_29177() {
        return location;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321<?> other && location.equals(other.location);
    }

    @Override
    public int hashCode() {
        return location.hashCode();
    }

    @Override
    public String toString() {
        return "ResourceKey[" + location + "]";
    }
}

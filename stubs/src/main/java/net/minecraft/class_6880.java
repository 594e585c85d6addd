// Stand-in for Minecraft's Holder (class_6880): a direct holder of one registered value.
package net.minecraft;

public final class class_6880<T> {
    private final T value;

    class_6880(T value) {
        this.value = value;
    }

    /** value. */
    public T comp_349() {
        return value;
    }
}

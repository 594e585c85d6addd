// Stand-in for Minecraft's EntityDataSerializers (class_2943): only the byte serializer the mod names.
package net.minecraft;

public final class class_2943<T> {
    public static final class_2943<Byte> field_13319 = new class_2943<>();

    private class_2943() {
    }
}

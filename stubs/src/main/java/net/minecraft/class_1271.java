// Stand-in for Minecraft's InteractionResultHolder (class_1271): a result with the stack it leaves.
package net.minecraft;

public class class_1271<T> {
    private final class_1269 result;
    private final T value;

    private class_1271(class_1269 result, T value) {
        this.result = result;
        this.value = value;
    }

    /** pass. */
    public static <T> class_1271<T> method_22430(T value) {
        return new class_1271<>(class_1269.field_5811, value);
    }

    /** sidedSuccess: SUCCESS on the client, CONSUME on the server. */
    public static <T> class_1271<T> method_29237(T value, boolean client) {
        return new class_1271<>(client ? class_1269.field_5812 : class_1269.field_21466, value);
    }
}

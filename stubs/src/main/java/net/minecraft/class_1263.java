// Stand-in for Minecraft's Container (class_1263): only what the mod calls.
package net.minecraft;

public interface class_1263 {
    /** getContainerSize */
    int method_5439();

    /** getItem */
    class_1799 method_5438(int slot);

    /** setItem */
    void method_5447(int slot, class_1799 stack);

    /** removeItem: splits up to amount off the stack in the slot. */
    default class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) return class_1799.field_8037;
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) method_5447(slot, class_1799.field_8037);
        return taken;
    }
}

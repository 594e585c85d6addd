// Stand-in for Minecraft's Recipe (class_1860): only what the mod calls.
package net.minecraft;

public interface class_1860<C extends class_1263> {
    /** getResultItem */
    class_1799 method_8110(class_5455 registryAccess);
}

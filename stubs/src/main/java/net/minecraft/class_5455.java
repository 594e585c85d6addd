// Stand-in for Minecraft's RegistryAccess (class_5455): only what the mod calls.
package net.minecraft;

public interface class_5455 {
    /** registryOrThrow: the registry under this key. */
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);
}

// Stand-in for Minecraft's ResourceManager (class_3300): resources read from the class path.
package net.minecraft;

import java.util.Optional;

public class class_3300 {
    private final class_3264 type;

    public class_3300(class_3264 type) {
        this.type = type;
    }

    public Optional<class_3298> method_14486(class_2960 id) {
        String path = type.directory + "/" + id.method_12836() + "/" + id.method_12832();
        return ClassLoader.getSystemClassLoader().getResource(path) == null
                ? Optional.empty() : Optional.of(new class_3298(path));
    }
}

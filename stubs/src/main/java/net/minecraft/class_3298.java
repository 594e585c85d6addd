// Stand-in for Minecraft's Resource (class_3298): one class path resource.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class class_3298 {
    private final String path;

    class_3298(String path) {
        this.path = path;
    }

    /**
     * Reads the system class path, not a resource pack.
     */
    public BufferedReader method_43039() throws IOException {
        return new BufferedReader(new InputStreamReader(
                ClassLoader.getSystemClassLoader().getResourceAsStream(path), StandardCharsets.UTF_8));
    }
}

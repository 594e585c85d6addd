// Stand-in for Minecraft's DimensionDataStorage (class_26): saved data by name, in <name>.dat files of a folder.
package net.minecraft;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final File folder;
    private final Map<String, class_18> cache = new HashMap<>();

    public class_26(File folder) {
        this.folder = folder;
    }

    /** computeIfAbsent: the data of this name; read from its file the first time, else made by the factory. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(Function<class_2487, T> loader, Supplier<T> factory, String name) {
        class_18 data = cache.get(name);
        if (data == null) {
            File file = file(name);
            if (file.isFile()) {
                // Reads a plain, uncompressed stream in the stub's own tag format, unlike
                // Minecraft, whose .dat files are gzip-compressed NBT.
                try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file.toPath())))) {
                    data = loader.apply(class_2487.read(in).method_10562("data"));
                } catch (IOException e) {
                    // Throws on a read failure, whereas Minecraft logs the error and falls back to
                    // the factory.
                    throw new UncheckedIOException("Could not read " + file, e);
                }
            } else {
                data = factory.get();
            }
            cache.put(name, data);
        }
        return (T) data;
    }

    /** save: writes every dirty data to its file, as {"data": its tag}. */
    public void method_125() {
        cache.forEach((name, data) -> {
            if (!data.method_79()) {
                return;
            }
            File file = file(name);
            class_2487 tag = new class_2487();
            tag.method_10566("data", data.method_75(new class_2487()));
            try {
                Files.createDirectories(folder.toPath());
                try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(file.toPath())))) {
                    tag.write(out);
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Could not write " + file, e);
            }
            data.method_78(false);
        });
    }

    private File file(String name) {
        return new File(folder, name + ".dat");
    }
}

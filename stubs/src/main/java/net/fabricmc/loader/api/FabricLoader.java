// Stand-in for Fabric Loader's API: the mods are the fabric.mod.json files on the class path.
package net.fabricmc.loader.api;

import com.google.gson.JsonParser;
import net.fabricmc.api.EnvType;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    /** The game folder; the host points it elsewhere with the system property {@code host.gameDir}. */
    private final Path gameDir = Path.of(System.getProperty("host.gameDir", "run"));
    private Set<String> modIds;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        if (modIds == null) {
            modIds = new HashSet<>();
            try {
                Enumeration<URL> mods = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
                while (mods.hasMoreElements()) {
                    try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                        modIds.add(JsonParser.parseReader(reader).getAsJsonObject().get("id").getAsString());
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return modIds.contains(id);
    }

    public Path getGameDir() {
        return gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public EnvType getEnvironmentType() {
        // Always CLIENT in this stub, even on a server, unlike Fabric Loader, which reports the
        // side it runs on.
        return EnvType.CLIENT;
    }
}

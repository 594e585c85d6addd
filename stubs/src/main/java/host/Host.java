// The host's part of Fabric Loader and the game: loads the mod's entrypoints, runs a stand-in integrated server and client.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.server.MinecraftServer;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

public final class Host {
    /** Half the width of the flat ground laid around the spawn, in blocks. */
    private static final int GROUND_RADIUS = 24;
    private static final int GROUND_TOP = 63;
    private static final UUID PLAYER_UUID = UUID.fromString("6f1c1f1e-0000-4000-8000-000000000001");

    private static boolean modsLoaded;
    private static Host current;

    public final MinecraftServer server;
    public final class_3222 player;

    private Host(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    /** The running server's player, or null when no server runs. */
    public static class_3222 serverPlayer() {
        return current == null ? null : current.player;
    }

    /** Creates every main entrypoint and calls it, then every client one, as Fabric Loader does; once per JVM. */
    public static synchronized void loadMods() throws Exception {
        if (modsLoaded) {
            return;
        }
        modsLoaded = true;
        for (String main : entrypoints("main")) {
            ((ModInitializer) Class.forName(main).getDeclaredConstructor().newInstance()).onInitialize();
        }
        for (String client : entrypoints("client")) {
            ((ClientModInitializer) Class.forName(client).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Starts an integrated server on the world folder (flat ground, data loaded) and joins one player. */
    public static Host start(Path worldDir) throws Exception {
        loadMods();
        MinecraftServer server = new MinecraftServer(worldDir);
        class_3218 overworld = server.method_30002();
        for (int x = -GROUND_RADIUS; x <= GROUND_RADIUS; x++) {
            for (int z = -GROUND_RADIUS; z <= GROUND_RADIUS; z++) {
                overworld.method_8652(new class_2338(x, GROUND_TOP - 3, z), class_2246.field_10340.method_9564(), 3);
                overworld.method_8652(new class_2338(x, GROUND_TOP - 2, z), class_2246.field_10566.method_9564(), 3);
                overworld.method_8652(new class_2338(x, GROUND_TOP - 1, z), class_2246.field_10566.method_9564(), 3);
                overworld.method_8652(new class_2338(x, GROUND_TOP, z), class_2246.field_10219.method_9564(), 3);
            }
        }
        ResourceManagerHelper.get(class_3264.field_14190).reload();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        class_3222 player = new class_3222(server, overworld, new GameProfile(PLAYER_UUID, "Player"));
        player.method_5814(0.5, GROUND_TOP + 1, 0.5);
        current = new Host(server, player);
        server.join(player);
        return current;
    }

    /** Runs server ticks, each followed by a client tick. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            class_310.method_1551().tick();
        }
    }

    /** The player leaves and the server stops, saving the world. */
    public void stop() {
        class_310.method_1551().disconnect();
        server.disconnect(player);
        server.stop();
        current = null;
    }

    private static List<String> entrypoints(String kind) throws Exception {
        List<String> classes = new ArrayList<>();
        Enumeration<URL> mods = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject mod = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject points = mod.getAsJsonObject("entrypoints");
                if (points != null && points.has(kind)) {
                    for (JsonElement point : points.getAsJsonArray(kind)) {
                        classes.add(point.isJsonObject()
                                ? point.getAsJsonObject().get("value").getAsString() : point.getAsString());
                    }
                }
            }
        }
        return classes;
    }
}

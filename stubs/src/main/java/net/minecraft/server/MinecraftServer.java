// Stand-in for Minecraft's MinecraftServer: one overworld, its players and its ticks.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_2989;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class MinecraftServer {
    /** Host: the world folder; saved data lives under it. */
    public final Path worldDir;
    private final class_3218 overworld;
    private final class_3324 players = new class_3324();
    private final class_2989 advancements = new class_2989();
    private int ticks;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        overworld = new class_3218(this);
    }

    /** overworld. */
    public class_3218 method_30002() { return overworld; }

    /** getPlayerList. */
    public class_3324 method_3760() { return players; }

    /** getTickCount. */
    public int method_3780() { return ticks; }

    /** getAdvancements. */
    public class_2989 method_3851() { return advancements; }

    /** Host: one server tick - the day moves on, every entity of the level ticks, then Fabric's END_SERVER_TICK. */
    public void tick() {
        ticks++;
        overworld.method_29199(overworld.method_8532() + 1);
        List<class_1297> entities = new ArrayList<>();
        overworld.method_27909().forEach(entities::add);
        for (class_1297 entity : entities) {
            if (!entity.method_31481()) entity.method_5773();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Host: the player connects, enters its level and Fabric's JOIN fires. */
    public void join(class_3222 player) {
        class_3244 connection = new class_3244(player);
        players.method_14571().add(player);
        player.method_51469().method_8649(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(connection,
                packet -> ServerPlayNetworking.send(player, packet), this);
    }

    /** Host: Fabric's DISCONNECT fires, then the player leaves the list and the level. */
    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        players.method_14571().remove(player);
        player.method_5650(class_1297.class_5529.field_27001);
    }

    /** Host: whoever is left disconnects, the saved data is written and Fabric's SERVER_STOPPED fires. */
    public void stop() {
        for (class_3222 player : List.copyOf(players.method_14571())) {
            disconnect(player);
        }
        overworld.method_17983().method_125();
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}

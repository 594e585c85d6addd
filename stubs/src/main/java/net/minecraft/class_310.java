// Stand-in for Minecraft's Minecraft client (class_310): only what the mod calls, plus the host's tick and frame.
package net.minecraft;

import host.Host;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_310 {
    /** The GUI-scaled window size screens are laid out in. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    private static class_310 instance;

    /** The local player, while connected. */
    public class_746 field_1724;
    /** The client level, while connected. */
    public class_638 field_1687;
    /** The open screen, or null. */
    public class_437 field_1755;
    public final class_329 field_1705 = new class_329(this);
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public final class_1142 musicManager = new class_1142();
    public final class_898 entityRenderDispatcher = new class_898(this);
    private class_634 connection;

    private class_310() {
    }

    /** getInstance: the client starts on the title screen. */
    public static class_310 method_1551() {
        if (instance == null) {
            instance = new class_310();
            instance.method_1507(new class_442());
        }
        return instance;
    }

    /** setScreen: opens the screen (null closes the open one) and lays it out. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
    }

    /** isPaused: an open pause screen holds the game. */
    public boolean method_1493() {
        return field_1755 != null && field_1755.method_25421();
    }

    /** Host: one client tick - connection, player, gui, screen, music, then END_CLIENT_TICK. */
    public void tick() {
        followServer();
        if (field_1724 != null && !method_1493()) field_1724.clientTick();
        field_1705.tick();
        if (field_1755 != null) field_1755.method_25393();
        musicManager.method_18669();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Host: the client is connected to the integrated server's player while there is one. */
    public void followServer() {
        class_3222 player = Host.serverPlayer();
        if (field_1724 != null && field_1724.serverPlayer != player) disconnect();
        if (player != null && field_1724 == null) {
            connection = new class_634();
            field_1687 = new class_638(player.method_51469());
            field_1724 = new class_746(field_1687, player);
            method_1507(null);
        }
    }

    /** Host: leaves the world, fires DISCONNECT and goes back to the title screen. */
    public void disconnect() {
        if (connection == null) return;
        class_634 handler = connection;
        connection = null;
        field_1724 = null;
        field_1687 = null;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(handler, this);
        method_1507(new class_442());
    }

    /** Host: renders one frame: the level's entities (but the local player's own) into a recording buffer source, then the HUD and the screen. */
    public Frame render(float partialTick) {
        class_4597.class_4598 world = new class_4597.class_4598();
        if (field_1687 != null && field_1724 != null) {
            for (class_1297 entity : field_1687.entitiesNear(field_1724, class_898.RENDER_DISTANCE)) {
                if (entity != field_1724.serverPlayer) entityRenderDispatcher.render(entity, partialTick, new class_4587(), world);
            }
        }
        class_332 gui = new class_332();
        if (field_1687 != null) field_1705.method_1753(gui, partialTick);
        if (field_1755 != null) field_1755.method_25394(gui, 0, 0, partialTick);
        return new Frame(gui, world);
    }

    /** What one frame drew: the GUI layer and the world's buffers. */
    public record Frame(class_332 gui, class_4597.class_4598 world) {
    }
}

// Stand-in for Minecraft's LocalPlayer (class_746): the client's player, kept in step with its integrated-server player.
package net.minecraft;

public class class_746 extends class_742 {
    /** Blocks a full impulse moves per tick, and a jump's rise. */
    private static final double WALK = 0.1;
    private static final double JUMP = 0.42;
    /** Share of the velocity kept from one tick to the next. */
    private static final double DRAG = 0.6;

    /** The movement input (the keyboard's, unless something stands in for it). */
    public class_744 field_3913 = new class_744();
    /** The same player on the integrated server: its inventory is this one's, moves go to it. */
    public final class_3222 serverPlayer;
    private double syncedX, syncedY, syncedZ;

    public class_746(class_638 level, class_3222 serverPlayer) {
        super(level, serverPlayer.method_24515(), serverPlayer.method_7334());
        this.serverPlayer = serverPlayer;
        takeServerPosition();
    }

    /** getInventory: the server player's, as the game keeps them in sync. */
    @Override
    public class_1661 method_31548() {
        return serverPlayer.method_31548();
    }

    /** getItemBySlot: what the server player holds and wears. */
    @Override
    public class_1799 method_6118(class_1304 slot) {
        return serverPlayer.method_6118(slot);
    }

    /** isSpectator: the server player's game mode. */
    @Override
    public boolean method_7325() {
        return serverPlayer.method_7325();
    }

    /** Host: one client tick of the player - a server-side move wins, else input and velocity move it and the server hears. */
    public void clientTick() {
        method_36456(serverPlayer.method_36454());
        if (serverPlayer.method_23317() != syncedX || serverPlayer.method_23318() != syncedY
                || serverPlayer.method_23321() != syncedZ) {
            takeServerPosition();
            return;
        }
        class_243 velocity = method_18798();
        double yaw = Math.toRadians(method_36454());
        double forward = field_3913.field_3905 * WALK;
        double left = field_3913.field_3907 * WALK;
        double dx = velocity.field_1352 + left * Math.cos(yaw) - forward * Math.sin(yaw);
        double dy = velocity.field_1351 + (field_3913.field_3904 ? JUMP : 0);
        double dz = velocity.field_1350 + forward * Math.cos(yaw) + left * Math.sin(yaw);
        method_5814(method_23317() + dx, method_23318() + dy, method_23321() + dz);
        method_18800(velocity.field_1352 * DRAG, velocity.field_1351 * DRAG, velocity.field_1350 * DRAG);
        serverPlayer.method_5814(method_23317(), method_23318(), method_23321());
        syncedX = method_23317();
        syncedY = method_23318();
        syncedZ = method_23321();
    }

    private void takeServerPosition() {
        syncedX = serverPlayer.method_23317();
        syncedY = serverPlayer.method_23318();
        syncedZ = serverPlayer.method_23321();
        method_5814(syncedX, syncedY, syncedZ);
    }
}

// Stand-in for Minecraft's Entity (class_1297): only what the mod calls, reads or overrides.
package net.minecraft;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger();

    private final class_1299<?> type;
    private final class_1937 world;
    private final int id = NEXT_ID.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = new class_243(0, 0, 0);
    private class_1297 vehicle;
    private boolean invulnerable;
    private class_5529 removal;

    /** prevX, prevZ, prevYaw: where the entity was at the start of this tick. */
    public double field_6014, field_5969;
    public float field_5982;
    /** fallDistance: nothing here falls, so it stays 0. */
    public float field_6017;
    /** age in ticks. */
    public int field_6012;
    public final class_5819 field_5974 = class_5819.method_43047();
    public final class_2945 field_6011 = new class_2945();

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693();
    }

    /** initDataTracker: subclasses add their tracked values. */
    protected void method_5693() {
    }

    /** tick: the base tick only remembers the previous position and counts the age. */
    public void method_5773() {
        field_6014 = x;
        field_5969 = z;
        field_5982 = yaw;
        field_6012++;
    }

    public class_1299<?> method_5864() { return type; }
    public class_1937 method_37908() { return world; }
    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    /** getEyeHeight (standing). */
    public float method_5751() { return type.height * 0.85f; }
    public double method_23320() { return y + method_5751(); }
    public class_243 method_33571() { return new class_243(x, method_23320(), z); }
    public float method_17682() { return type.height; }

    /** setPos. */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** moveTo: position and rotation, with the previous values set alike. */
    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        field_6014 = x;
        field_5969 = z;
        this.yaw = yaw;
        field_5982 = yaw;
        this.pitch = pitch;
    }

    public float method_36454() { return yaw; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    /** getXRot: pitch in degrees, positive looks down. */
    public float method_36455() { return pitch; }
    public void method_36457(float pitch) { this.pitch = pitch; }

    public class_243 method_18798() { return velocity; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }

    public class_238 method_5829() { return type.method_17683(x, y, z); }
    /** The box used to decide whether the entity is drawn. */
    public class_238 method_5830() { return method_5829(); }

    public double method_5858(class_1297 other) {
        return method_5707(other.method_19538());
    }

    public double method_5707(class_243 pos) {
        double dx = x - pos.field_1352, dy = y - pos.field_1351, dz = z - pos.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    public float method_5739(class_1297 other) {
        return (float) Math.sqrt(method_5858(other));
    }

    /** isOnGround: the block just under the feet is not air. */
    public boolean method_24828() {
        return !world.method_8320(class_2338.method_49637(x, y - 0.01, z)).method_26215();
    }

    public boolean method_5799() { return world.method_8320(method_24515()).method_27852(class_2246.field_10382); }
    public boolean method_5771() { return world.method_8320(method_24515()).method_27852(class_2246.field_10164); }
    /** isOnFire: fire is not modelled beyond standing in lava. */
    public boolean method_5809() { return method_5771(); }

    public boolean method_5765() { return vehicle != null; }

    /** startRiding. */
    public boolean method_5873(class_1297 vehicle, boolean force) {
        this.vehicle = vehicle;
        return true;
    }

    /** setSilent: the stand-in's level makes no entity sounds for silence to stop. */
    public void method_5803(boolean silent) {
    }

    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; }

    /** isInvulnerableTo: an invulnerable entity is hurt only by sources that bypass it. */
    public boolean method_5679(class_1282 source) {
        return invulnerable && !source.method_48789(class_8103.field_42242);
    }

    /** hurt: a plain entity has no health to lose. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** causeFallDamage: nothing here falls. */
    public boolean method_5747(float distance, float multiplier, class_1282 source) { return false; }

    /** playStepSound: called by the stand-in's navigation each time the entity walks onto a new block. */
    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    /** broadcastToPlayer: whether the entity is sent to that player's client. */
    public boolean method_5680(class_3222 player) { return true; }

    public boolean method_5805() { return removal == null; }
    public boolean method_31481() { return removal != null; }

    public void method_31472() { method_5650(class_5529.field_26999); }

    public void method_5650(class_5529 reason) {
        removal = reason;
    }

    // Flags a visitor turns off or on; the stand-in has no game rule that reads them.
    public boolean method_5732() { return true; }
    public boolean method_33190() { return true; }
    public boolean method_49108() { return true; }
    public boolean method_5810() { return true; }
    public boolean method_5675() { return true; }
    public boolean method_5863() { return true; }
    public boolean method_5659() { return false; }
    public boolean method_33189() { return false; }
    public class_5799 method_33570() { return class_5799.field_28631; }

    /** Entity.RemovalReason. */
    public enum class_5529 { field_26999, field_27001 }

    /** Entity.MovementEmission. */
    public enum class_5799 { field_28631 }
}

// Stand-in for Minecraft's LivingEntity (class_1309): only what the mod calls, reads or overrides.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
    private static final float MAX_HEALTH = 20f;
    private static final int HURT_TICKS = 10;

    /** The type's registered default attributes; null for a type that has none. */
    private final class_5132 attributes;
    private float health = MAX_HEALTH;
    private class_2338 sleepingPos;

    /** bodyYaw, prevBodyYaw, headYaw, prevHeadYaw. */
    public float field_6283, field_6220, field_6241, field_6259;
    /** hurtTime: counts down after a hit. */
    public int field_6235;
    public final class_8080 field_42108 = new class_8080();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        attributes = FabricDefaultAttributeRegistry.ATTRIBUTES.get(type);
    }

    @Override
    public void method_5773() {
        double fromX = method_23317(), fromZ = method_23321();
        field_6220 = field_6283;
        field_6259 = field_6241;
        super.method_5773();
        if (field_6235 > 0) field_6235--;
        if (!method_37908().field_9236) tickAi();
        double dx = method_23317() - fromX, dz = method_23321() - fromZ;
        field_42108.update((float) Math.sqrt(dx * dx + dz * dz));
    }

    /** Host: a mob's brain runs here; a plain living entity has none. */
    protected void tickAi() {
    }

    /** getAttributeValue, failing for a type without registered attributes as the game does. */
    protected double attribute(class_1320 attribute) {
        if (attributes == null) {
            throw new IllegalStateException("No attributes registered for " + method_5864());
        }
        return attributes.value(attribute);
    }

    /** getSpeed. */
    public float method_6029() {
        return (float) attribute(class_5134.field_23719);
    }

    public class_5819 method_6051() { return field_5974; }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    /** hurt: asks Fabric's ALLOW_DAMAGE on the server, then takes the health and starts the hurt time. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5679(source) || !method_5805()) return false;
        if (!method_37908().field_9236
                && !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        health = Math.max(0, health - amount);
        field_6235 = HURT_TICKS;
        return true;
    }

    /** startSleeping: the stand-in only records the bed; the sleeper stays where it is. */
    public void method_18403(class_2338 pos) {
        sleepingPos = pos;
    }

    /** stopSleeping: Fabric's STOP_SLEEPING fires here, as its mixin does in the game. */
    public void method_18400() {
        class_2338 pos = sleepingPos;
        if (pos == null) return;
        sleepingPos = null;
        EntitySleepEvents.STOP_SLEEPING.invoker().onStopSleeping(this, pos);
    }

    public boolean method_6113() { return sleepingPos != null; }

    /** isFallFlying: there are no elytra in the stand-in. */
    public boolean method_6128() { return false; }

    /** hasLineOfSight: a ray from eye to eye that no block stops. */
    public boolean method_6057(class_1297 other) {
        if (other.method_37908() != method_37908()) return false;
        class_3959 ray = new class_3959(method_33571(), other.method_33571(),
                class_3959.class_3960.field_17558, class_3959.class_242.field_1347, this);
        return method_37908().method_17742(ray).method_17783() == class_239.class_240.field_1333;
    }

    /** swing: only clients draw the swing, and nothing here draws. */
    public void method_6104(class_1268 hand) {
    }

    /** broadcastBreakEvent: only clients show the break, and nothing here draws. */
    public void method_20235(class_1304 slot) {
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }

    public abstract Iterable<class_1799> method_5661();
    public abstract class_1799 method_6118(class_1304 slot);
    public abstract void method_5673(class_1304 slot, class_1799 stack);
    public abstract class_1306 method_6068();

    // Pushing is not modelled; visitors override these to stay out of it.
    protected void method_6087(class_1297 entity) {
    }

    protected void method_6070() {
    }

    public boolean method_6086() { return true; }
}

// Stand-in for Minecraft's Player (class_1657): only what the mod calls, reads or overrides.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;

import java.util.List;

public abstract class class_1657 extends class_1309 {
    private static final float EYE_HEIGHT = 1.62f;

    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    /** inventoryMenu: the player's own screen. */
    public final class_1723 field_7498;
    /** containerMenu: the open screen, the player's own when none is open. */
    public class_1703 field_7512;

    protected class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        uuid = profile.getId();
        field_7498 = new class_1723(inventory, !world.field_9236, this);
        field_7512 = field_7498;
        method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, yaw, 0f);
    }

    public GameProfile method_7334() { return profile; }
    public class_1661 method_31548() { return inventory; }
    public boolean method_7325() { return false; }

    @Override
    public float method_5751() { return EYE_HEIGHT; }

    @Override
    public class_1306 method_6068() { return class_1306.field_6183; }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return slot == class_1304.field_6173 ? inventory.selected() : inventory.offhand;
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) inventory.main.set(inventory.field_7545, stack);
        else inventory.offhand = stack;
    }

    /** getArmorSlots: the stand-in's players wear no armour. */
    @Override
    public Iterable<class_1799> method_5661() { return List.of(); }

    /** blockActionRestricted: adventure and spectator players may not change blocks. */
    public boolean method_21701(class_1937 world, class_2338 pos, class_1934 mode) {
        return mode == class_1934.field_9216 || mode == class_1934.field_9219;
    }

    /** awardStat: one more of the stat. */
    public void method_7259(class_3445<?> stat) {
        method_7342(stat, 1);
    }

    /** awardStat(stat, amount): a client player keeps no stats. */
    public void method_7342(class_3445<?> stat, int amount) {
    }

    /** interactOn: the host's "use entity"; Fabric's UseEntityCallback answers it, as no vanilla use applies. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        return UseEntityCallback.EVENT.invoker().interact(this, method_37908(), hand, entity, null);
    }
}

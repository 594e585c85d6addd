// Stand-in for Minecraft's ServerPlayer (class_3222): only what the mod calls, reads or overrides.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.List;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    /** connection: set when the player joins. */
    public class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225(this);
    private final class_2985 advancements = new class_2985();
    /** Host: every chat and action-bar line sent to this player, oldest first. */
    public final List<class_2561> messages = new ArrayList<>();

    /** The host places the player after making it. */
    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, new class_2338(0, 0, 0), 0f, profile);
        field_13995 = server;
    }

    /** serverLevel. */
    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    /** sendSystemMessage. */
    public void method_43496(class_2561 message) {
        messages.add(message);
    }

    /** displayClientMessage: to chat, or to the action bar when overlay. */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    @Override
    public boolean method_7325() {
        return field_13974.method_14257() == class_1934.field_9219;
    }

    public class_2985 method_14236() {
        return advancements;
    }

    /** awardStat: the point where the game counts a stat; the stand-in keeps no stat file. */
    @Override
    public void method_7342(class_3445<?> stat, int amount) {
    }
}

// Stand-in for Minecraft's AbstractClientPlayer (class_742): a player living in a client level.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    protected class_742(class_638 level, class_2338 pos, GameProfile profile) {
        super(level, pos, 0f, profile);
    }
}

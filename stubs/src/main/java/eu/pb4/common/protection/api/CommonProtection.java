// Stand-in for Common Protection API: no protection provider is installed, so every change is allowed.
package eu.pb4.common.protection.api;

import com.mojang.authlib.GameProfile;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

public final class CommonProtection {
    private CommonProtection() {
    }

    public static boolean canBreakBlock(class_1937 world, class_2338 pos, GameProfile profile, class_1657 player) {
        return true;
    }

    public static boolean canPlaceBlock(class_1937 world, class_2338 pos, GameProfile profile, class_1657 player) {
        return true;
    }
}

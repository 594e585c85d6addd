// Stand-in for Minecraft's ModelLayers (class_5602): only the layers the mod bakes.
package net.minecraft;

import java.util.List;

public final class class_5602 {
    /** PLAYER */
    public static final class_5601 field_27577 = new class_5601(new class_2960("minecraft", "player"), "main",
            List.of("head", "hat", "body", "jacket", "right_arm", "left_arm", "right_sleeve", "left_sleeve",
                    "right_leg", "left_leg", "right_pants", "left_pants"));

    private class_5602() {
    }
}

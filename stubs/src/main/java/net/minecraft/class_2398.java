// Stand-in for Minecraft's ParticleTypes (class_2398): the block particle types the mod sends.
package net.minecraft;

public final class class_2398 {
    private class_2398() {
    }

    /** BLOCK. */
    public static final class_2396<class_2388> field_11217 = new class_2396<>("minecraft:block");
    /** FALLING_DUST. */
    public static final class_2396<class_2388> field_11206 = new class_2396<>("minecraft:falling_dust");
}

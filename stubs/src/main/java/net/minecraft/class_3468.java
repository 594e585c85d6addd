// Stand-in for Minecraft's Stats (class_3468): only the stat type the mod names.
package net.minecraft;

public final class class_3468 {
    /** ITEM_BROKEN. */
    public static final class_3448<class_1792> field_15383 = new class_3448<>();

    private class_3468() {
    }
}

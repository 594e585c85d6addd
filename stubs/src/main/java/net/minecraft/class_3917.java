// Stand-in for Minecraft's MenuType (class_3917): only what the mod calls.
package net.minecraft;

public final class class_3917<T extends class_1703> {
    /** anvil */
    public static final class_3917<class_1706> field_17335 = new class_3917<>();

    private class_3917() {
    }
}

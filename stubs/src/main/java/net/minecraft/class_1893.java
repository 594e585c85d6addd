// Stand-in for Minecraft's Enchantments (class_1893): only the enchantments the mod and its tests name.
package net.minecraft;

import java.util.List;

public final class class_1893 {
    /** efficiency: diggers (axes, pickaxes). */
    public static final class_1887 field_9131 = new class_1887("efficiency", 5, false, item -> item instanceof class_1766);
    /** sharpness: axes here (swords are not stood in for). */
    public static final class_1887 field_9118 = new class_1887("sharpness", 5, false, item -> item instanceof class_1743);
    /** unbreaking: anything that wears out. */
    public static final class_1887 field_9119 = new class_1887("unbreaking", 3, false, class_1792::method_7846);
    /** mending: anything that wears out; treasure. */
    public static final class_1887 field_9101 = new class_1887("mending", 1, true, class_1792::method_7846);

    /** Every enchantment above, in the order the enchanting table offers them. */
    static final List<class_1887> ALL = List.of(field_9131, field_9118, field_9119, field_9101);

    private class_1893() {
    }
}

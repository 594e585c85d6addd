// Stand-in for Minecraft's CookingBookCategory (class_7709): only what the mod calls.
package net.minecraft;

public enum class_7709 implements class_3542 {
    /** misc */
    field_40244("misc");

    /** CODEC */
    public static final class_3542.class_7292<class_7709> field_40245 = class_3542.method_28140(class_7709::values);

    private final String name;

    class_7709(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() {
        return name;
    }
}

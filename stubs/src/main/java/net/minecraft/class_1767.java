// Stand-in for Minecraft's DyeColor (class_1767): the sign text colours (the mod's pick and the default).
package net.minecraft;

public enum class_1767 {
    field_7952("white"),
    field_7963("black");

    private final String name;

    class_1767(String name) {
        this.name = name;
    }

    /** byName: the colour with this name, or the fallback. */
    public static class_1767 method_7793(String name, class_1767 fallback) {
        for (class_1767 color : values()) {
            if (color.name.equals(name)) return color;
        }
        return fallback;
    }

    /** getName. */
    public String method_7792() {
        return name;
    }
}

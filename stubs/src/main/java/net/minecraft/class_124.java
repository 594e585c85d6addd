// Stand-in for Minecraft's ChatFormatting (class_124): only what the mod calls.
package net.minecraft;

public enum class_124 {
    field_1063("dark_gray", false),
    field_1065("gold", false),
    field_1079("dark_red", false),
    field_1080("gray", false),
    field_1067("bold", true),
    field_1056("italic", true);

    /** The name used in text JSON ("color" value or the flag's key). */
    final String id;
    /** Bold or italic rather than a colour. */
    final boolean flag;

    class_124(String id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }

    static class_124 byId(String id) {
        for (class_124 f : values()) if (f.id.equals(id)) return f;
        return null;
    }
}

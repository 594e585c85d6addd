// Stand-in for Minecraft's RenderType (class_1921): a named render type, compared by name.
package net.minecraft;

public final class class_1921 {
    private static final class_1921 TEXT_BACKGROUND = new class_1921("text_background");

    public final String name;

    private class_1921(String name) {
        this.name = name;
    }

    /** The text background quad's type. */
    public static class_1921 method_49046() {
        return TEXT_BACKGROUND;
    }

    /** Host: an entity model's type for its texture. */
    public static class_1921 entity(class_2960 texture) {
        return new class_1921("entity:" + texture);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1921 t && t.name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}

// Stand-in for Minecraft's BuiltInRegistries (class_7923): the built-in registries the mod and the stand-in use.
package net.minecraft;

/**
 * Holds just seven registries, each made by builtIn; Minecraft's class holds many more.
 */
public final class class_7923 {
    private class_7923() {
    }

    public static final class_2378<class_3414> field_41172 = builtIn("sound_event");
    public static final class_2378<class_2248> field_41175 = builtIn("block");
    public static final class_2378<class_1299<?>> field_41177 = builtIn("entity_type");
    public static final class_2378<class_1792> field_41178 = builtIn("item");
    public static final class_2378<class_1865<?>> field_41189 = builtIn("recipe_serializer");
    public static final class_2378<class_3773> field_41146 = builtIn("worldgen/structure_piece");
    public static final class_2378<class_7151<?>> field_41147 = builtIn("worldgen/structure_type");

    private static <T> class_2378<T> builtIn(String name) {
        return new class_2378<>(class_5321.method_29180(new class_2960(name)), null);
    }
}

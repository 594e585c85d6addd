// Stand-in for Minecraft's EntityType (class_1299): only what the mod calls.
package net.minecraft;

public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = vanilla("player", 0.6f, 1.8f);
    public static final class_1299<class_1542> field_6052 = vanilla("item", 0.25f, 0.25f);
    public static final class_1299<class_1308> field_6051 = vanilla("zombie", 0.6f, 1.95f);
    public static final class_1299<class_1308> field_6137 = vanilla("skeleton", 0.6f, 1.99f);

    private final class_4049<T> factory;
    private final String namespace, path;
    final float width, height;

    private class_1299(class_4049<T> factory, String id, float width, float height) {
        this.factory = factory;
        int colon = id.indexOf(':');
        this.namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        this.path = id.substring(colon + 1);
        this.width = width;
        this.height = height;
    }

    /** Vanilla types the stand-in names but never creates from their type. */
    private static <T extends class_1297> class_1299<T> vanilla(String path, float width, float height) {
        return new class_1299<>(null, path, width, height);
    }

    /** getKey. */
    public static class_2960 method_5890(class_1299<?> type) {
        return new class_2960(type.namespace, type.path);
    }

    /** create: a new entity of this type in the level, or null for a type without a factory. */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    /** getDescription. */
    public class_2561 method_5897() {
        return class_2561.method_43471("entity." + namespace + "." + path);
    }

    /** getAABB: the type's box standing with its feet at the point. */
    public class_238 method_17683(double x, double y, double z) {
        double half = width / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + height, z + half);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    /** EntityType.EntityFactory. */
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** EntityType.Builder. */
    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;
        private float width = 0.6f, height = 1.8f;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 category) {
            return new class_1300<>(factory);
        }

        /** sized. */
        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        // Saving, summoning, fire and tracking range are not modelled by the stand-in.
        public class_1300<T> method_5904() { return this; }
        public class_1300<T> method_5901() { return this; }
        public class_1300<T> method_19947() { return this; }
        public class_1300<T> method_27299(int chunks) { return this; }

        /** build. */
        public class_1299<T> method_5905(String id) {
            return new class_1299<>(factory, id, width, height);
        }
    }
}

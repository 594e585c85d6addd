// Stand-in for Minecraft's StringRepresentable (class_3542): only what the mod calls.
package net.minecraft;

import java.util.function.Supplier;

public interface class_3542 {
    /** getSerializedName */
    String method_15434();

    /** fromEnum */
    static <E extends Enum<E> & class_3542> class_7292<E> method_28140(Supplier<E[]> values) {
        return new class_7292<>(values.get());
    }

    /** EnumCodec: looks enum values up by serialized name. */
    class class_7292<E extends Enum<E> & class_3542> {
        private final E[] values;

        class_7292(E[] values) {
            this.values = values;
        }

        /** byName, with a fallback for a null or unknown name. */
        public E method_47920(String name, E fallback) {
            if (name != null) {
                for (E value : values) if (value.method_15434().equals(name)) return value;
            }
            return fallback;
        }
    }
}

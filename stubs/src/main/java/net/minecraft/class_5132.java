// Stand-in for Minecraft's AttributeSupplier (class_5132): attribute values, made by its builder.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    private final Map<class_1320, Double> values;

    private class_5132(Map<class_1320, Double> values) {
        this.values = Map.copyOf(values);
    }

    /** getValue: fails for an attribute the type does not have, as the game does. */
    public double value(class_1320 attribute) {
        Double value = values.get(attribute);
        if (value == null) throw new IllegalArgumentException("Can't find attribute " + attribute.name);
        return value;
    }

    /** AttributeSupplier.Builder. */
    public static class class_5133 {
        private final Map<class_1320, Double> values = new HashMap<>();

        /** add. */
        public class_5133 method_26868(class_1320 attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** build. */
        public class_5132 method_26866() {
            return new class_5132(values);
        }
    }
}

// Stand-in for Fabric API's default attribute registry: a map from entity type to its attributes.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

import java.util.HashMap;
import java.util.Map;

public final class FabricDefaultAttributeRegistry {
    /** Read by the stand-in's living entities when they are created. */
    public static final Map<class_1299<?>, class_5132> ATTRIBUTES = new HashMap<>();

    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        ATTRIBUTES.put(type, builder.method_26866());
    }
}

// Stand-in for Minecraft's Block (class_2248): hardness, resistance, flags and, for some, the block entity it holds.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2248 extends class_4970 {
    private final Map<Map<class_2769<?>, Comparable<?>>, class_2680> states = new HashMap<>();
    private final class_2680 defaultState;
    /** Makes the block entity for a placed state, or null for blocks without one. */
    private final BiFunction<class_2338, class_2680, class_2586> blockEntity;

    public class_2248(float hardness, float explosionResistance, int flags,
                      BiFunction<class_2338, class_2680, class_2586> blockEntity) {
        super(hardness, explosionResistance, flags);
        this.blockEntity = blockEntity;
        this.defaultState = stateWith(Map.of());
    }

    /** defaultBlockState. */
    public final class_2680 method_9564() {
        return defaultState;
    }

    /** getExplosionResistance. */
    public float method_9520() {
        return explosionResistance;
    }

    class_2680 stateWith(Map<class_2769<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), copy -> new class_2680(this, copy));
    }

    /** Host: a new block entity for the state placed at pos, or null. */
    public class_2586 newBlockEntity(class_2338 pos, class_2680 state) {
        return blockEntity == null ? null : blockEntity.apply(pos, state);
    }

    @Override
    public String toString() {
        return "Block{" + class_7923.field_41175.method_10221(this) + "}";
    }
}

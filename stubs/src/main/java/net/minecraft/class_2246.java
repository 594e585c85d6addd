// Stand-in for Minecraft's Blocks (class_2246): the blocks the mod and the stand-in use, registered by id.
package net.minecraft;

import java.util.function.BiFunction;

import static net.minecraft.class_4970.AIR;
import static net.minecraft.class_4970.FULL;
import static net.minecraft.class_4970.LAVA;
import static net.minecraft.class_4970.SOLID;
import static net.minecraft.class_4970.WATER;

public final class class_2246 {
    private class_2246() {
    }

    /**
     * Only the blocks listed below are registered in this stub, while Minecraft registers every
     * vanilla block, so any other block id finds nothing here.
     */
    public static final class_2248 field_10124 = register("air", 0f, 0f, AIR);
    public static final class_2248 field_10543 = register("cave_air", 0f, 0f, AIR);
    public static final class_2248 field_10340 = register("stone", 1.5f, 6f, SOLID | FULL);
    public static final class_2248 field_10474 = register("granite", 1.5f, 6f, SOLID | FULL);
    public static final class_2248 field_10508 = register("diorite", 1.5f, 6f, SOLID | FULL);
    public static final class_2248 field_10346 = register("polished_diorite", 1.5f, 6f, SOLID | FULL);
    public static final class_2248 field_10115 = register("andesite", 1.5f, 6f, SOLID | FULL);
    public static final class_2248 field_27165 = register("tuff", 1.5f, 6f, SOLID | FULL);
    public static final class_2248 field_10445 = register("cobblestone", 2f, 6f, SOLID | FULL);
    public static final class_2248 field_10219 = register("grass_block", 0.6f, 0.6f, SOLID | FULL);
    public static final class_2248 field_10566 = register("dirt", 0.5f, 0.5f, SOLID | FULL);
    public static final class_2248 field_10092 = register("magma_block", 0.5f, 0.5f, SOLID | FULL);
    public static final class_2248 field_10382 = register("water", 100f, 100f, WATER);
    public static final class_2248 field_10164 = register("lava", 100f, 100f, LAVA);
    public static final class_2248 field_10431 = register("oak_log", 2f, 2f, SOLID | FULL);
    public static final class_2248 field_10037 = register("spruce_log", 2f, 2f, SOLID | FULL);
    public static final class_2248 field_9975 = register("spruce_planks", 2f, 3f, SOLID | FULL);
    public static final class_2248 field_10071 = register("spruce_slab", 2f, 3f, SOLID);
    public static final class_2248 field_10412 = register("polished_diorite_slab", 1.5f, 6f, SOLID);
    public static final class_2248 field_10507 = register("diorite_slab", 1.5f, 6f, SOLID);
    public static final class_2248 field_10020 = register("spruce_fence", 2f, 3f, SOLID);
    public static final class_2248 field_10517 = register("diorite_wall", 1.5f, 6f, SOLID);
    public static final class_2248 field_16541 = register("lantern", 3.5f, 3.5f, SOLID);
    public static final class_2248 field_9983 = register("ladder", 0.4f, 0.4f, 0);
    public static final class_2248 field_10167 = register("rail", 0.7f, 0.7f, 0);
    public static final class_2248 field_10034 = register("chest", 2.5f, 2.5f, SOLID, class_2586::new);
    public static final class_2248 field_10260 = register("spawner", 5f, 5f, SOLID, class_2636::new);
    public static final class_2248 field_10088 = register("spruce_wall_sign", 1f, 1f, 0, class_2625::new);

    private static class_2248 register(String id, float hardness, float resistance, int flags) {
        return register(id, hardness, resistance, flags, null);
    }

    private static class_2248 register(String id, float hardness, float resistance, int flags,
                                       BiFunction<class_2338, class_2680, class_2586> blockEntity) {
        return class_2378.method_10230(class_7923.field_41175, new class_2960(id),
                new class_2248(hardness, resistance, flags, blockEntity));
    }
}

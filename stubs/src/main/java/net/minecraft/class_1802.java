// Stand-in for Minecraft's Items (class_1802): only the items the mod and its recipes use.
package net.minecraft;

public final class class_1802 {
    /** air: what an empty stack holds. */
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    /** diorite (the block's item; the recipes' ingredient). */
    public static final class_1792 field_20394 = register("diorite", new class_1792(new class_1792.class_1793()));
    /** torch */
    public static final class_1792 field_8810 = register("torch", new class_1792(new class_1792.class_1793()));
    /** stone_pickaxe */
    public static final class_1792 field_8387 = register("stone_pickaxe",
            new class_1792(new class_1792.class_1793().method_7895(131)));
    /** iron_ingot */
    public static final class_1792 field_8620 = register("iron_ingot", new class_1792(new class_1792.class_1793()));
    /** emerald */
    public static final class_1792 field_8687 = register("emerald", new class_1792(new class_1792.class_1793()));
    /** written_book */
    public static final class_1792 field_8360 = register("written_book",
            new class_1792(new class_1792.class_1793().method_7889(16)));
    /** enchanted_book: carries its enchantments to the anvil. */
    public static final class_1792 field_8598 = register("enchanted_book",
            new class_1792(new class_1792.class_1793().method_7889(1)));

    private class_1802() {
    }

    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", name), item);
    }
}

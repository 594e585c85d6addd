// Stand-in for Minecraft's SoundEvents (class_3417): only the sounds the mod plays.
package net.minecraft;

public final class class_3417 {
    /** block.stone.hit */
    public static final class_3414 field_14658 = register("block.stone.hit");
    /** block.stone.break */
    public static final class_3414 field_15026 = register("block.stone.break");
    /** block.basalt.break */
    public static final class_3414 field_21867 = register("block.basalt.break");
    /** block.deepslate_bricks.break */
    public static final class_3414 field_28968 = register("block.deepslate_bricks.break");

    private class_3417() {
    }

    private static class_3414 register(String name) {
        class_2960 id = new class_2960("minecraft", name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}

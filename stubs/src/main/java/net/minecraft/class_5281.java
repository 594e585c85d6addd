// Stand-in for Minecraft's WorldGenLevel (class_5281): what structure pieces write through; the server level is one.
package net.minecraft;

public interface class_5281 extends class_4538 {
    /** setBlock. */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);

    /** addFreshEntity. */
    boolean method_8649(class_1297 entity);

    /** getLevel. */
    class_3218 method_8410();
}

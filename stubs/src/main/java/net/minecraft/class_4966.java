// Stand-in for Minecraft's NoiseColumn (class_4966): one column of a level's blocks.
package net.minecraft;

public class class_4966 {
    private final class_1937 level;
    private final int x;
    private final int z;

    class_4966(class_1937 level, int x, int z) {
        this.level = level;
        this.x = x;
        this.z = z;
    }

    /** getBlock. */
    public class_2680 method_32892(int y) {
        return level.method_8320(new class_2338(x, y, z));
    }
}

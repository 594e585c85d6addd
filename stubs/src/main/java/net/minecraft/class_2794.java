// Stand-in for Minecraft's ChunkGenerator (class_2794): the stand-in's terrain is what was placed in a level, so it reads that level.
package net.minecraft;

public class class_2794 {
    private final class_1937 level;

    public class_2794(class_1937 level) {
        this.level = level;
    }

    /** getBaseHeight: one above the highest block the heightmap type counts. */
    public int method_18028(int x, int z, class_2902.class_2903 type, class_5539 heightAccessor, class_7138 randomState) {
        return level.method_8624(type, x, z);
    }

    /** getBaseColumn. */
    public class_4966 method_26261(int x, int z, class_5539 heightAccessor, class_7138 randomState) {
        return new class_4966(level, x, z);
    }
}

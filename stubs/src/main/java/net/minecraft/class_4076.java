// Stand-in for Minecraft's SectionPos (class_4076): a 16-block cube position.
package net.minecraft;

public class class_4076 {
    private final class_1923 chunk;
    private final int y;

    private class_4076(class_1923 chunk, int y) {
        this.chunk = chunk;
        this.y = y;
    }

    /** blockToSectionCoord. */
    public static int method_18675(int block) {
        return block >> 4;
    }

    /** bottomOf: the lowest section of the chunk. */
    public static class_4076 method_33705(class_2791 chunk) {
        return new class_4076(chunk.method_12004(), method_18675(class_1937.MIN_Y));
    }

    @Override
    public String toString() {
        return "SectionPos[" + chunk.field_9181 + ", " + y + ", " + chunk.field_9180 + "]";
    }
}

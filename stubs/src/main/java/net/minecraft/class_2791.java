// Stand-in for Minecraft's ChunkAccess (class_2791): a view of one chunk of a server level, for its structure starts.
package net.minecraft;

public class class_2791 {
    private final class_1937 level;
    private final class_1923 pos;

    class_2791(class_1937 level, class_1923 pos) {
        this.level = level;
        this.pos = pos;
    }

    /** getPos. */
    public class_1923 method_12004() {
        return pos;
    }

    /** getStartForStructure: the start kept for this chunk, or null. */
    public class_3449 method_12201(class_3195 structure) {
        return level instanceof class_3218 server ? server.startAt(pos, structure) : null;
    }
}

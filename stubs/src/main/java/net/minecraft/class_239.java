// Stand-in for Minecraft's HitResult (class_239): where a ray or a look ended, and on what.
package net.minecraft;

public abstract class class_239 {
    protected final class_243 location;

    protected class_239(class_243 location) {
        this.location = location;
    }

    /** getType. */
    public abstract class_240 method_17783();

    /** Type. */
    public enum class_240 {
        /** MISS. */
        field_1333,
        /** BLOCK. */
        field_1332,
        /** ENTITY. */
        field_1331
    }
}

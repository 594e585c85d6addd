// Stand-in for Minecraft's ChunkStatus (class_2806): the full status the mod asks a chunk for.
package net.minecraft;

public final class class_2806 {
    /** FULL. */
    public static final class_2806 field_16423 = new class_2806();

    private class_2806() {
    }
}

// Stand-in for Minecraft's StructurePieceType (class_3773): reads a saved piece back from its tag.
package net.minecraft;

public interface class_3773 {
    class_3443 load(class_6625 context, class_2487 tag);

    /** A piece type that needs only the tag. */
    interface class_6615 extends class_3773 {
        class_3443 load(class_2487 tag);

        @Override
        default class_3443 load(class_6625 context, class_2487 tag) {
            return load(tag);
        }
    }
}

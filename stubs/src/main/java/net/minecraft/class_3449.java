// Stand-in for Minecraft's StructureStart (class_3449): a structure's pieces from one start chunk.
package net.minecraft;

import java.util.List;

public final class class_3449 {
    private final List<class_3443> pieces;

    public class_3449(class_3195 structure, class_1923 chunkPos, List<class_3443> pieces) {
        this.pieces = List.copyOf(pieces);
    }

    /** isValid: it has pieces. */
    public boolean method_16657() {
        return !pieces.isEmpty();
    }

    /** getPieces. */
    public List<class_3443> method_14963() {
        return pieces;
    }

    /** getBoundingBox: the box around every piece. */
    public class_3341 method_14969() {
        class_3341 box = pieces.get(0).method_14935();
        for (class_3443 piece : pieces) {
            box = box.method_14668(piece.method_14935());
        }
        return box;
    }
}

// Stand-in for Minecraft's StructurePiecesBuilder (class_6626): collects pieces in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6626 {
    private final List<class_3443> pieces = new ArrayList<>();

    /** addPiece. */
    public void method_35462(class_3443 piece) {
        pieces.add(piece);
    }

    /** Host: the pieces added so far. */
    public List<class_3443> pieces() {
        return List.copyOf(pieces);
    }
}

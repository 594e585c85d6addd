// Stand-in for Minecraft's StructurePiece (class_3443): a typed box of a structure that builds itself into a level.
package net.minecraft;

public abstract class class_3443 {
    private final class_3773 type;
    private final int genDepth;
    /** boundingBox. */
    protected class_3341 field_15315;

    protected class_3443(class_3773 type, int genDepth, class_3341 box) {
        this.type = type;
        this.genDepth = genDepth;
        this.field_15315 = box;
    }

    /** Reads the box ("BB") and depth ("GD") a saved piece wrote. */
    public class_3443(class_3773 type, class_2487 tag) {
        this(type, tag.method_10550("GD"), box(tag.method_10561("BB")));
    }

    private static class_3341 box(int[] bb) {
        return bb.length == 6 ? new class_3341(bb[0], bb[1], bb[2], bb[3], bb[4], bb[5]) : new class_3341(0, 0, 0, 0, 0, 0);
    }

    /** addAdditionalSaveData. */
    protected abstract void method_14943(class_6625 context, class_2487 tag);

    /** postProcess: builds the piece into the level, inside the box. */
    public abstract void method_14931(class_5281 level, class_5138 structureManager, class_2794 generator,
                                      class_5819 random, class_3341 box, class_1923 chunkPos, class_2338 pivot);

    /** getBoundingBox. */
    public class_3341 method_14935() {
        return field_15315;
    }

    /** createChest: a chest with the loot table at pos, if pos is inside the box and no chest stands there yet. */
    protected boolean method_14921(class_5281 level, class_3341 box, class_5819 random, class_2338 pos,
                                   class_2960 lootTable, class_2680 state) {
        if (!box.method_14662(pos) || level.method_8320(pos).method_27852(class_2246.field_10034)) {
            return false;
        }
        level.method_8652(pos, state, 2);
        class_2586 chest = level.method_8321(pos);
        if (chest != null) {
            class_2487 tag = new class_2487();
            tag.method_10582("LootTable", lootTable.toString());
            tag.method_10544("LootTableSeed", random.method_43055());
            chest.method_11014(tag);
        }
        return true;
    }
}

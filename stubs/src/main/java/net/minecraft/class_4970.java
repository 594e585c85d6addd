// Stand-in for Minecraft's BlockBehaviour (class_4970) and its BlockStateBase (class_4971): a block's numbers and flags.
package net.minecraft;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class class_4970 {
    /** Flags: air; blocks movement (has a collision box); a full opaque cube (sturdy faces, stops sky light); water; lava. */
    public static final int AIR = 1, SOLID = 2, FULL = 4, WATER = 8, LAVA = 16;

    protected final float hardness;
    protected final float explosionResistance;
    protected final int flags;

    protected class_4970(float hardness, float explosionResistance, int flags) {
        this.hardness = hardness;
        this.explosionResistance = explosionResistance;
        this.flags = flags;
    }

    /** BlockStateBase: a block with property values. */
    public abstract static class class_4971 {
        private final class_2248 block;
        private final Map<class_2769<?>, Comparable<?>> values;

        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
            this.block = block;
            this.values = Collections.unmodifiableMap(values);
        }

        /** getBlock. */
        public class_2248 method_26204() {
            return block;
        }

        /** getDestroySpeed: the block's hardness. */
        public float method_26214(class_1922 level, class_2338 pos) {
            return block.hardness;
        }

        /** is(Block). */
        public boolean method_27852(class_2248 other) {
            return block == other;
        }

        /** is(TagKey): the block is listed in the block tag. */
        public boolean method_26164(class_6862<class_2248> tag) {
            return class_7923.field_41175.isIn(tag, block);
        }

        /** isAir. */
        public boolean method_26215() {
            return (block.flags & AIR) != 0;
        }

        /** getFluidState. */
        public class_3610 method_26227() {
            return (block.flags & WATER) != 0 ? class_3610.WATER : (block.flags & LAVA) != 0 ? class_3610.LAVA : class_3610.EMPTY;
        }

        /** isFaceSturdy: every face of a full cube is sturdy, no face of anything else. */
        public boolean method_26206(class_1922 level, class_2338 pos, class_2350 face) {
            return (block.flags & FULL) != 0;
        }

        /** Host: the block has a collision box. */
        public boolean blocksMotion() {
            return (block.flags & SOLID) != 0;
        }

        /** Host: the block is a full opaque cube. */
        public boolean isFullCube() {
            return (block.flags & FULL) != 0;
        }

        /** setValue: the block's state with this value changed. */
        public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
            Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
            changed.put(property, value);
            return block.stateWith(changed);
        }

        Map<class_2769<?>, Comparable<?>> values() {
            return values;
        }

        @Override
        public String toString() {
            return "Block{" + class_7923.field_41175.method_10221(block) + "}" + (values.isEmpty() ? "" : values);
        }
    }
}

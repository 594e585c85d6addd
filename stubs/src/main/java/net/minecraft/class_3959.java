// Stand-in for Minecraft's ClipContext (class_3959): a ray and which blocks and fluids stop it.
package net.minecraft;

public class class_3959 {
    private final class_243 from;
    private final class_243 to;
    private final class_242 fluid;

    public class_3959(class_243 from, class_243 to, class_3960 block, class_242 fluid, class_1297 entity) {
        this.from = from;
        this.to = to;
        this.fluid = fluid;
    }

    /** getFrom. */
    public class_243 method_17750() {
        return from;
    }

    /** getTo. */
    public class_243 method_17747() {
        return to;
    }

    /** Host: whether a block in this state stops the ray; collider and visual shapes are the same whole blocks in the stand-in. */
    public boolean stops(class_2680 state) {
        return state.blocksMotion() || fluid == class_242.field_1347 && !state.method_26227().method_15769();
    }

    /** Block: which shape of a block stops the ray. */
    public enum class_3960 {
        /** COLLIDER. */
        field_17558,
        /** VISUAL. */
        field_23142
    }

    /** Fluid: whether fluids stop the ray. */
    public enum class_242 {
        /** ANY. */
        field_1347,
        /** NONE. */
        field_1348
    }
}

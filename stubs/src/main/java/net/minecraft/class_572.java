// Stand-in for Minecraft's HumanoidModel (class_572): arms and legs that swing as the entity walks.
package net.minecraft;

public class class_572<T extends class_1309> extends class_583<T> {
    /** How fast and how far limbs swing with the walk. */
    private static final float SWING_RATE = 0.6662f;
    private static final float ARM_SWING = 1f;
    private static final float LEG_SWING = 1.4f;

    private final class_630 root;
    /** rightArm, leftArm, rightLeg, leftLeg */
    public final class_630 field_3401;
    public final class_630 field_27433;
    public final class_630 field_3392;
    public final class_630 field_3397;

    public class_572(class_630 root) {
        this.root = root;
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }

    /** setupAnim: arms and legs swing in opposite pairs with the walk; the other rotations rest. */
    @Override
    public void method_17087(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch) {
        float phase = limbSwing * SWING_RATE;
        for (class_630 part : new class_630[] {field_3401, field_27433, field_3392, field_3397}) {
            part.field_3675 = 0f;
            part.field_3674 = 0f;
        }
        field_3401.field_3654 = (float) Math.cos(phase + Math.PI) * ARM_SWING * limbSwingAmount;
        field_27433.field_3654 = (float) Math.cos(phase) * ARM_SWING * limbSwingAmount;
        field_3392.field_3654 = (float) Math.cos(phase) * LEG_SWING * limbSwingAmount;
        field_3397.field_3654 = (float) Math.cos(phase + Math.PI) * LEG_SWING * limbSwingAmount;
    }

    @Override
    public void method_2828(class_4587 pose, class_4588 consumer, int light, int overlay,
                            float red, float green, float blue, float alpha) {
        root.method_22698(pose, consumer, light, overlay);
    }
}

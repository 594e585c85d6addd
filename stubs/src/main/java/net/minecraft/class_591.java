// Stand-in for Minecraft's PlayerModel (class_591): a humanoid whose sleeves and trouser layers follow the limbs.
package net.minecraft;

public class class_591<T extends class_1309> extends class_572<T> {
    /** rightSleeve, leftSleeve, rightPants, leftPants */
    public final class_630 field_3486;
    public final class_630 field_3484;
    public final class_630 field_3479;
    public final class_630 field_3482;

    /** The slim flag picks the arms' width, which this stand-in does not draw. */
    public class_591(class_630 root, boolean slim) {
        super(root);
        field_3486 = root.method_32086("right_sleeve");
        field_3484 = root.method_32086("left_sleeve");
        field_3479 = root.method_32086("right_pants");
        field_3482 = root.method_32086("left_pants");
    }

    @Override
    public void method_17087(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                             float netHeadYaw, float headPitch) {
        super.method_17087(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        field_3486.method_17138(field_3401);
        field_3484.method_17138(field_27433);
        field_3479.method_17138(field_3392);
        field_3482.method_17138(field_3397);
    }
}

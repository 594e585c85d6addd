// Stand-in for Minecraft's ModelPart (class_630): rotations and named children; rendering emits one vertex per part.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    /** xRot, yRot, zRot in radians */
    public float field_3654;
    public float field_3675;
    public float field_3674;
    private final Map<String, class_630> children;

    public class_630(Map<String, class_630> children) {
        this.children = children;
    }

    /** getChild */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** copyFrom */
    public void method_17138(class_630 other) {
        field_3654 = other.field_3654;
        field_3675 = other.field_3675;
        field_3674 = other.field_3674;
    }

    /** render: this part's unit "up" under its rotation, then its children. */
    public void method_22698(class_4587 pose, class_4588 consumer, int light, int overlay) {
        pose.method_22903();
        pose.method_22907(new org.joml.Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        consumer.method_22918(pose.method_23760().method_23761(), 0f, 1f, 0f).method_39415(-1).method_22916(light).method_1344();
        for (class_630 child : children.values()) child.method_22698(pose, consumer, light, overlay);
        pose.method_22909();
    }
}

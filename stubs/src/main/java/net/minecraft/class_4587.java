// Stand-in for Minecraft's PoseStack (class_4587): a stack of JOML matrices.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<class_4665> poses = new ArrayDeque<>();

    public class_4587() {
        poses.push(new class_4665(new Matrix4f()));
    }

    /** pushPose */
    public void method_22903() {
        poses.push(new class_4665(new Matrix4f(poses.peek().pose)));
    }

    /** popPose */
    public void method_22909() {
        poses.pop();
    }

    /** translate */
    public void method_22904(double x, double y, double z) {
        poses.peek().pose.translate((float) x, (float) y, (float) z);
    }

    /** scale */
    public void method_22905(float x, float y, float z) {
        poses.peek().pose.scale(x, y, z);
    }

    /** mulPose */
    public void method_22907(Quaternionf rotation) {
        poses.peek().pose.rotate(rotation);
    }

    /** last */
    public class_4665 method_23760() {
        return poses.peek();
    }

    /** Pose */
    public static final class class_4665 {
        /**
         * Each pose has only its position matrix; Minecraft's Pose also keeps a normal matrix that
         * rotation and scale change.
         */
        private final Matrix4f pose;

        class_4665(Matrix4f pose) {
            this.pose = pose;
        }

        /** pose */
        public Matrix4f method_23761() {
            return pose;
        }
    }
}

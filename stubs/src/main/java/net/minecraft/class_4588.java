// Stand-in for Minecraft's VertexConsumer (class_4588): only what the mod calls.
package net.minecraft;

import org.joml.Matrix4f;

public interface class_4588 {
    /** vertex(Matrix4f, x, y, z): the position, transformed by the matrix */
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    /** color(int argb) */
    class_4588 method_39415(int argb);

    /** uv2(int packedLight) */
    class_4588 method_22916(int light);

    /** endVertex */
    void method_1344();
}

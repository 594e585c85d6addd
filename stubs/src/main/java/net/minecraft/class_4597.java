// Stand-in for Minecraft's MultiBufferSource (class_4597), with a BufferSource that records vertices and text.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class_4588 getBuffer(class_1921 type);

    /** BufferSource: keeps every finished vertex and every text drawn through it. */
    class class_4598 implements class_4597 {
        public record Vertex(class_1921 type, float x, float y, float z, int color, int light) {
        }

        public record Text(String text, float x, float y, float z, int color, class_327.class_6415 mode) {
        }

        /**
         * Vertices and texts only collect here; Minecraft's BufferSource draws them when a batch
         * ends.
         */
        public final List<Vertex> vertices = new ArrayList<>();
        public final List<Text> texts = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 type) {
            return new Builder(type);
        }

        /** Host: a text the font drew, at its transformed position. */
        void text(String text, Vector3f at, int color, class_327.class_6415 mode) {
            texts.add(new Text(text, at.x, at.y, at.z, color, mode));
        }

        private final class Builder implements class_4588 {
            private final class_1921 type;
            private final Vector3f at = new Vector3f();
            /**
             * Unset colour stays -1 and light 0; Minecraft's BufferBuilder throws when a vertex
             * ends unfilled.
             */
            private int color = -1;
            private int light;

            Builder(class_1921 type) {
                this.type = type;
            }

            @Override
            public class_4588 method_22918(Matrix4f matrix, float x, float y, float z) {
                matrix.transformPosition(x, y, z, at);
                return this;
            }

            @Override
            public class_4588 method_39415(int argb) {
                color = argb;
                return this;
            }

            @Override
            public class_4588 method_22916(int light) {
                this.light = light;
                return this;
            }

            @Override
            public void method_1344() {
                vertices.add(new Vertex(type, at.x, at.y, at.z, color, light));
            }
        }
    }
}

// Stand-in for Minecraft's EntityRendererProvider (class_5617) and its Context.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    /** create */
    class_897<T> create(class_5618 context);

    /** Context: what a renderer is built with. */
    class class_5618 {
        public final class_898 dispatcher;
        public final class_327 font;

        public class_5618(class_898 dispatcher, class_327 font) {
            this.dispatcher = dispatcher;
            this.font = font;
        }

        /** bakeLayer: a fresh part tree holding the layer's parts. */
        public class_630 method_32167(class_5601 layer) {
            Map<String, class_630> parts = new LinkedHashMap<>();
            for (String name : layer.parts()) parts.put(name, new class_630(Map.of()));
            return new class_630(parts);
        }
    }
}

// Stand-in for Fabric API's entity renderer registry: the providers the renderer dispatcher builds from.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> PROVIDERS = new LinkedHashMap<>();

    private EntityRendererRegistry() {
    }

    public static <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> provider) {
        PROVIDERS.put(type, provider);
    }

    /** Host side: the provider registered for an entity type, or null. */
    public static class_5617<?> provider(class_1299<?> type) {
        return PROVIDERS.get(type);
    }
}

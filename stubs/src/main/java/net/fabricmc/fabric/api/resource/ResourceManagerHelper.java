// Stand-in for Fabric API's resource reload hook; the host reloads when a server starts.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_3264;
import net.minecraft.class_3300;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private final class_3264 type;
    private final List<SimpleSynchronousResourceReloadListener> listeners = new ArrayList<>();

    private ResourceManagerHelper(class_3264 type) {
        this.type = type;
    }

    public static ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, ResourceManagerHelper::new);
    }

    public void registerReloadListener(SimpleSynchronousResourceReloadListener listener) {
        listeners.add(listener);
    }

    /** Host side: runs every listener of this type over the class path's resources. */
    public void reload() {
        class_3300 manager = new class_3300(type);
        for (SimpleSynchronousResourceReloadListener listener : listeners) {
            listener.method_14491(manager);
        }
    }
}

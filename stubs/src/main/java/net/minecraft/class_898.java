// Stand-in for Minecraft's EntityRenderDispatcher (class_898): renderers built from the registered providers, a camera at the local player's eyes.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import org.joml.Quaternionf;

import java.util.HashMap;
import java.util.Map;

public class class_898 {
    /** Blocks around the camera whose entities are drawn. */
    public static final double RENDER_DISTANCE = 64.0;
    /** Full-bright packed light, as the stand-in has no light map. */
    private static final int FULL_BRIGHT = 0x00F000F0;

    private final class_310 client;
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    public class_898(class_310 client) {
        this.client = client;
    }

    /** distanceToSqr: from the camera to the entity. */
    public double method_23168(class_1297 entity) {
        class_243 eye = camera();
        double dx = entity.method_23317() - eye.field_1352;
        double dy = entity.method_23318() - eye.field_1351;
        double dz = entity.method_23321() - eye.field_1350;
        return dx * dx + dy * dy + dz * dz;
    }

    /** cameraOrientation: turned with the local player's yaw. */
    public Quaternionf method_24197() {
        float yaw = client.field_1724 == null ? 0f : client.field_1724.method_36454();
        return new Quaternionf().rotationY((float) Math.toRadians(-yaw));
    }

    /** Host: draws one entity with its renderer, placed relative to the camera; false when none is registered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean render(class_1297 entity, float partialTick, class_4587 pose, class_4597 buffers) {
        class_897 renderer = renderer(entity.method_5864());
        if (renderer == null) return false;
        class_243 eye = camera();
        pose.method_22903();
        pose.method_22904(entity.method_23317() - eye.field_1352, entity.method_23318() - eye.field_1351,
                entity.method_23321() - eye.field_1350);
        renderer.method_3936(entity, entity.method_36454(), partialTick, pose, buffers, FULL_BRIGHT);
        pose.method_22909();
        return true;
    }

    private class_897<?> renderer(class_1299<?> type) {
        return renderers.computeIfAbsent(type, t -> {
            class_5617<?> provider = EntityRendererRegistry.provider(t);
            return provider == null ? null : provider.create(new class_5617.class_5618(this, client.field_1772));
        });
    }

    private class_243 camera() {
        return client.field_1724 == null ? new class_243(0, 0, 0) : client.field_1724.method_33571();
    }
}

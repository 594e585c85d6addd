// Stand-in for Minecraft's EntityRenderer (class_897): only what the mod calls, plus the name tag.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    /** entityRenderDispatcher */
    protected final class_898 field_4676;
    private final class_327 font;
    /** shadowRadius */
    protected float field_4673;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.dispatcher;
        this.font = context.font;
    }

    /** getTextureLocation */
    public abstract class_2960 method_3931(T entity);

    /** getFont */
    public class_327 method_3932() {
        return font;
    }

    /** render: the name tag, where the entity shows one. */
    public void method_3936(T entity, float yaw, float partialTicks, class_4587 pose, class_4597 buffers, int light) {
        if (!method_3921(entity)) return;
        String name = entity.method_5864().method_5897().getString();
        pose.method_22903();
        pose.method_22904(0.0, entity.method_17682() + 0.5, 0.0);
        pose.method_22907(field_4676.method_24197());
        pose.method_22905(-0.025f, -0.025f, 0.025f);
        font.method_27521(name, -font.method_1727(name) / 2f, 0f, 0xFFFFFFFF, false,
                pose.method_23760().method_23761(), buffers, class_327.class_6415.field_33993, 0, light);
        pose.method_22909();
    }

    /** shouldShowName: the stand-in's plain entities carry no custom name to show. */
    protected boolean method_3921(T entity) {
        return false;
    }
}

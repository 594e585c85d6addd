// Stand-in for Minecraft's LivingEntityRenderer (class_922): turns, scales, poses and draws the model.
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    /** model */
    protected M field_4737;

    protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    /** render(LivingEntity...): rotations, scale, pose, the model into its texture's buffer, then the name tag. */
    public void method_4054(T entity, float yaw, float partialTicks, class_4587 pose, class_4597 buffers, int light) {
        pose.method_22903();
        float bodyYaw = entity.field_6283;
        float ageInTicks = entity.field_6012 + partialTicks;
        method_4058(entity, pose, ageInTicks, bodyYaw, partialTicks);
        // Models are built upside down and face the other way.
        pose.method_22905(-1f, -1f, 1f);
        method_4042(entity, pose, partialTicks);
        pose.method_22904(0.0, -1.501, 0.0);
        field_4737.method_17087(entity, entity.field_42108.method_48572(partialTicks),
                entity.field_42108.method_48570(partialTicks), ageInTicks, entity.field_6241 - bodyYaw, 0f);
        class_4588 consumer = buffers.getBuffer(class_1921.entity(method_3931(entity)));
        field_4737.method_2828(pose, consumer, light, 0, 1f, 1f, 1f, 1f);
        pose.method_22909();
        super.method_3936(entity, yaw, partialTicks, pose, buffers, light);
    }

    @Override
    public void method_3936(T entity, float yaw, float partialTicks, class_4587 pose, class_4597 buffers, int light) {
        method_4054(entity, yaw, partialTicks, pose, buffers, light);
    }

    /** scale */
    protected void method_4042(T entity, class_4587 pose, float partialTicks) {
    }

    /** setupRotations: the body turns to its yaw. */
    protected void method_4058(T entity, class_4587 pose, float ageInTicks, float bodyYaw, float partialTicks) {
        pose.method_22907(class_7833.field_40716.rotationDegrees(180f - bodyYaw));
    }

    /** shouldShowName: every living entity but the local player. */
    protected boolean method_4055(T entity) {
        return entity != class_310.method_1551().field_1724;
    }

    @Override
    protected boolean method_3921(T entity) {
        return method_4055(entity);
    }
}

// Stand-in for Minecraft's EntityModel (class_583): poses itself per entity and renders into a buffer.
package net.minecraft;

public abstract class class_583<T extends class_1297> {
    /** setupAnim */
    public abstract void method_17087(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                                      float netHeadYaw, float headPitch);

    /** renderToBuffer */
    public abstract void method_2828(class_4587 pose, class_4588 consumer, int light, int overlay,
                                     float red, float green, float blue, float alpha);
}

// Stand-in for Minecraft's EntityHitResult (class_3966): a look that ended on an entity.
package net.minecraft;

public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity) {
        super(entity.method_19538());
        this.entity = entity;
    }

    @Override
    public class_240 method_17783() {
        return class_240.field_1331;
    }
}

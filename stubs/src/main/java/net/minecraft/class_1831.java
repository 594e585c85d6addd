// Stand-in for Minecraft's TieredItem (class_1831): only what the mod calls.
package net.minecraft;

public class class_1831 extends class_1792 {
    private final class_1832 field_8921;

    public class_1831(class_1832 tier, class_1793 properties) {
        super(properties.method_7898(tier.method_8025()));
        this.field_8921 = tier;
    }

    @Override
    public int method_7837() {
        return field_8921.method_8026();
    }

    @Override
    public boolean method_7878(class_1799 toRepair, class_1799 repair) {
        return field_8921.method_8023().test(repair);
    }
}

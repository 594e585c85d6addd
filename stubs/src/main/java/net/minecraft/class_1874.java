// Stand-in for Minecraft's AbstractCookingRecipe (class_1874): only what the mod calls.
package net.minecraft;

public abstract class class_1874 implements class_1860<class_1263> {
    protected final class_2960 field_9060;
    protected final String field_9062;
    protected final class_7709 field_40243;
    protected final class_1856 field_9061;
    protected final class_1799 field_9059;
    protected final float field_9057;
    protected final int field_9058;

    protected class_1874(class_2960 id, String group, class_7709 category, class_1856 ingredient,
                         class_1799 result, float experience, int cookingTime) {
        this.field_9060 = id;
        this.field_9062 = group;
        this.field_40243 = category;
        this.field_9061 = ingredient;
        this.field_9059 = result;
        this.field_9057 = experience;
        this.field_9058 = cookingTime;
    }

    /** The result stack itself, count included (callers copy it). */
    @Override
    public class_1799 method_8110(class_5455 registryAccess) {
        return field_9059;
    }

    /** getCookingTime */
    public int method_8167() {
        return field_9058;
    }

    /** Whether the stack is this recipe's ingredient. */
    boolean accepts(class_1799 stack) {
        return field_9061.test(stack);
    }
}

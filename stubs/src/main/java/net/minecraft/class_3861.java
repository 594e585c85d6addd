// Stand-in for Minecraft's SmeltingRecipe (class_3861): only what the mod calls.
package net.minecraft;

public class class_3861 extends class_1874 {
    public class_3861(class_2960 id, String group, class_7709 category, class_1856 ingredient,
                      class_1799 result, float experience, int cookingTime) {
        super(id, group, category, ingredient, result, experience, cookingTime);
    }
}

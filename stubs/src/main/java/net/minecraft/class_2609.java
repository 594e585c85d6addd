// Stand-in for Minecraft's AbstractFurnaceBlockEntity (class_2609): its items and the burn step the mod hooks.
package net.minecraft;

public class class_2609 implements class_1263 {
    /** Slot 0 input, 1 fuel, 2 result. */
    protected class_2371<class_1799> field_11984 = class_2371.method_10213(3, class_1799.field_8037);

    @Override
    public int method_5439() {
        return field_11984.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return field_11984.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_11984.set(slot, stack);
    }

    /**
     * Host helper: cooks one input item with the recipe, as a finished burn would. False when the
     * input is not the recipe's ingredient or the result has no room.
     */
    public boolean cook(class_1937 level, class_1860<?> recipe) {
        if (recipe instanceof class_1874 cooking && !cooking.accepts(field_11984.get(0))) return false;
        return method_11203(level.method_30349(), recipe, field_11984, 64);
    }

    /**
     * burn: the result goes into the empty output slot, or the output grows; one input is used up.
     */
    private static boolean method_11203(class_5455 registryAccess, class_1860<?> recipe,
                                        class_2371<class_1799> items, int maxStackSize) {
        class_1799 input = items.get(0);
        if (recipe == null || input.method_7960()) return false;
        class_1799 result = recipe.method_8110(registryAccess);
        if (result.method_7960()) return false;
        class_1799 output = items.get(2);
        if (output.method_7960()) {
            items.set(2, result.method_7972());
        } else if (output.method_31574(result.method_7909())
                && output.method_7947() + result.method_7947() <= Math.min(maxStackSize, output.method_7914())) {
            output.method_7933(1);
        } else {
            return false;
        }
        input.method_7934(1);
        return true;
    }
}

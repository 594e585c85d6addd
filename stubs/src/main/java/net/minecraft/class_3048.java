// Stand-in for Minecraft's EnchantCommand (class_3048): only what the mod calls.
package net.minecraft;

import java.util.Collection;

public final class class_3048 {
    private class_3048() {
    }

    /**
     * enchant: adds the enchantment to the main-hand item of each living target it fits; returns
     * how many items were enchanted (0 when none).
     */
    public static int method_13241(Collection<? extends class_1297> targets, class_1887 enchantment, int level) {
        int enchanted = 0;
        for (class_1297 target : targets) {
            if (!(target instanceof class_1309 living)) continue;
            class_1799 stack = living.method_6047();
            if (stack.method_7960() || !enchantment.method_8192(stack)) continue;
            stack.method_7978(enchantment, level);
            enchanted++;
        }
        return enchanted;
    }
}

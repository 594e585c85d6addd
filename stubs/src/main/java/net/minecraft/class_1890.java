// Stand-in for Minecraft's EnchantmentHelper (class_1890): only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class class_1890 {
    private class_1890() {
    }

    /** getEnchantments: a mutable copy of the stack's enchantments. */
    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        return new LinkedHashMap<>(stack.enchantments);
    }

    /** setEnchantments: the stack's enchantments become exactly these (levels above zero). */
    public static void method_8214(Map<class_1887, Integer> enchantments, class_1799 stack) {
        stack.enchantments.clear();
        enchantments.forEach((enchantment, level) -> {
            if (level > 0) stack.enchantments.put(enchantment, level);
        });
    }

    /**
     * getAvailableEnchantmentResults: every enchantment that fits an enchantable stack (treasure
     * ones only when asked), at a level that grows with the table's level.
     */
    public static List<class_1889> method_8229(int level, class_1799 stack, boolean treasure) {
        List<class_1889> offers = new ArrayList<>();
        if (stack.method_7909().method_7837() > 0) {
            for (class_1887 enchantment : class_1893.ALL) {
                if (enchantment.method_8193() && !treasure) continue;
                if (!enchantment.method_8192(stack)) continue;
                int offered = Math.max(1, Math.min(enchantment.method_8183(), level / 10 + 1));
                offers.add(new class_1889(enchantment, offered));
            }
        }
        return offers;
    }
}

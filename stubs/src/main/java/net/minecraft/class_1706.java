// Stand-in for Minecraft's AnvilMenu (class_1706): only what the mod calls, with plain anvil rules.
package net.minecraft;

import java.util.Map;

public class class_1706 extends class_4861 {
    /** repairItemCountCost: repair items the result uses up. */
    private int field_7776;

    public class_1706(int containerId, class_1661 inventory) {
        this(containerId, inventory, class_3914.field_17304);
    }

    public class_1706(int containerId, class_1661 inventory, class_3914 access) {
        super(class_3917.field_17335, containerId, inventory, access);
    }

    /**
     * createResult. A damaged tool in slot 0 with its repair item in slot 1 is mended by a quarter
     * of its max damage per item used. Otherwise an enchanted book, or a second stack of the same
     * item, adds its enchantments (equal levels go one up, to the enchantment's max).
     */
    @Override
    public void method_24928() {
        field_7776 = 0;
        class_1799 left = field_22480.method_5438(0);
        class_1799 right = field_22480.method_5438(1);
        class_1799 result = left.method_7972();
        Map<class_1887, Integer> enchantments = class_1890.method_8222(result);
        boolean changed = false;

        if (left.method_7960() || right.method_7960()) {
            result = class_1799.field_8037;
        } else if (result.method_7963() && result.method_7909().method_7878(left, right)) {
            int perItem = result.method_7936() / 4;
            int repair = Math.min(result.method_7919(), perItem);
            int used = 0;
            while (repair > 0 && used < right.method_7947()) {
                result.method_7974(result.method_7919() - repair);
                used++;
                repair = Math.min(result.method_7919(), perItem);
            }
            field_7776 = used;
            changed = used > 0;
        } else if (right.method_31574(class_1802.field_8598) || right.method_31574(result.method_7909())) {
            for (Map.Entry<class_1887, Integer> added : class_1890.method_8222(right).entrySet()) {
                class_1887 enchantment = added.getKey();
                if (!enchantment.method_8192(left)) continue;
                int had = enchantments.getOrDefault(enchantment, 0);
                int level = had == added.getValue() ? had + 1 : Math.max(had, added.getValue());
                enchantments.put(enchantment, Math.min(level, enchantment.method_8183()));
                changed = true;
            }
        }

        if (changed) {
            class_1890.method_8214(enchantments, result);
        } else {
            result = class_1799.field_8037;
        }
        field_22479.method_5447(0, result);
    }
}

// Stand-in for Minecraft's Item (class_1792): only what the mod calls.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
    private final int field_8013;
    /** maxDamage; final, written by the client's ItemAccessor. */
    private final int field_8012;
    private String descriptionId;

    public class_1792(class_1793 properties) {
        this.field_8013 = properties.maxStackSize;
        this.field_8012 = properties.maxDamage;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getMaxStackSize */
    public int method_7882() {
        return field_8013;
    }

    /** getMaxDamage */
    public int method_7841() {
        return field_8012;
    }

    /** canBeDepleted */
    public boolean method_7846() {
        return field_8012 > 0;
    }

    /** getDescriptionId: "item.namespace.path" from the id this item is registered under. */
    public String method_7876() {
        if (descriptionId == null) {
            class_2960 id = class_7923.field_41178.method_10221(this);
            if (id == null) return "item.unregistered";
            descriptionId = "item." + id.toString().replace(':', '.');
        }
        return descriptionId;
    }

    /** appendHoverText: nothing by default. */
    public void method_7851(class_1799 stack, class_1937 level, List<class_2561> tooltip, class_1836 flag) {
    }

    /** use: passes by default. */
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        return class_1271.method_22430(player.method_5998(hand));
    }

    /** mineBlock: called after a block is mined with this item; true when the item took part. */
    public boolean method_7879(class_1799 stack, class_1937 level, class_2680 state, class_2338 pos, class_1309 miner) {
        return false;
    }

    /** isValidRepairItem */
    public boolean method_7878(class_1799 toRepair, class_1799 repair) {
        return false;
    }

    /** getEnchantmentValue: 0 means it can't be enchanted at a table. */
    public int method_7837() {
        return 0;
    }

    @Override
    public String toString() {
        return method_7876();
    }

    /** Item.Properties */
    public static class class_1793 {
        int maxStackSize = 64;
        int maxDamage;

        public class_1793() {
        }

        /** stacksTo */
        public class_1793 method_7889(int size) {
            maxStackSize = size;
            return this;
        }

        /** durability: a damageable item stacks to one. */
        public class_1793 method_7895(int damage) {
            maxDamage = damage;
            maxStackSize = 1;
            return this;
        }

        /** defaultDurability: the durability unless one was given. */
        public class_1793 method_7898(int damage) {
            return maxDamage == 0 ? method_7895(damage) : this;
        }
    }
}

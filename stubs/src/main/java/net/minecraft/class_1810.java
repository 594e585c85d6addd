// Stand-in for Minecraft's PickaxeItem (class_1810): only what the mod calls.
package net.minecraft;

public class class_1810 extends class_1766 {
    public class_1810(class_1832 tier, int attackDamage, float attackSpeed, class_1793 properties) {
        super(attackDamage, attackSpeed, tier, properties);
    }
}

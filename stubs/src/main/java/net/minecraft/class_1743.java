// Stand-in for Minecraft's AxeItem (class_1743): only what the mod calls.
package net.minecraft;

public class class_1743 extends class_1766 {
    public class_1743(class_1832 tier, float attackDamage, float attackSpeed, class_1793 properties) {
        super(attackDamage, attackSpeed, tier, properties);
    }
}

// Stand-in for Minecraft's Tier (class_1832): only what the mod calls.
package net.minecraft;

public interface class_1832 {
    /** getUses */
    int method_8025();

    /** getSpeed */
    float method_8027();

    /** getAttackDamageBonus */
    float method_8028();

    /** getLevel */
    int method_8024();

    /** getEnchantmentValue */
    int method_8026();

    /** getRepairIngredient */
    class_1856 method_8023();
}

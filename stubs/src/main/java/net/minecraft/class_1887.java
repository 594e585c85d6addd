// Stand-in for Minecraft's Enchantment (class_1887): only what the mod calls.
package net.minecraft;

import java.util.function.Predicate;

public class class_1887 {
    private final String name;
    private final int maxLevel;
    private final boolean treasure;
    private final Predicate<class_1792> fits;

    class_1887(String name, int maxLevel, boolean treasure, Predicate<class_1792> fits) {
        this.name = name;
        this.maxLevel = maxLevel;
        this.treasure = treasure;
        this.fits = fits;
    }

    /** canEnchant: whether the enchantment fits the stack's item. */
    public boolean method_8192(class_1799 stack) {
        return fits.test(stack.method_7909());
    }

    /** getMaxLevel */
    public int method_8183() {
        return maxLevel;
    }

    /** isTreasureOnly */
    public boolean method_8193() {
        return treasure;
    }

    @Override
    public String toString() {
        return "Enchantment[" + name + "]";
    }
}

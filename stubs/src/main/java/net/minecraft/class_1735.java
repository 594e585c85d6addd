// Stand-in for Minecraft's Slot (class_1735): only what the mod calls.
package net.minecraft;

import java.util.Optional;

public class class_1735 {
    public final class_1263 field_7871;
    private final int field_7875;
    /** Index of this slot in its menu. */
    public int field_7874;

    public class_1735(class_1263 container, int slot, int x, int y) {
        this.field_7871 = container;
        this.field_7875 = slot;
    }

    /** getItem */
    public class_1799 method_7677() {
        return field_7871.method_5438(field_7875);
    }

    /** set */
    public void method_7673(class_1799 stack) {
        field_7871.method_5447(field_7875, stack);
    }

    /** mayPickup */
    public boolean method_7674(class_1657 player) {
        return true;
    }

    /** remove: takes up to amount out of the slot. */
    public class_1799 method_7671(int amount) {
        return field_7871.method_5434(field_7875, amount);
    }

    /** onTake */
    public void method_7667(class_1657 player, class_1799 stack) {
    }

    /** checkTakeAchievements: nothing for a plain slot. */
    protected void method_7669(class_1799 stack) {
    }

    /** tryRemove: what a player may take out, removed from the slot. */
    public Optional<class_1799> method_34264(int count, int decrement, class_1657 player) {
        if (!method_7674(player)) return Optional.empty();
        if (method_7677().method_7960()) return Optional.empty();
        class_1799 taken = method_7671(Math.min(count, decrement));
        return taken.method_7960() ? Optional.empty() : Optional.of(taken);
    }

    /** safeTake: a player's take out of this slot, reported through onTake. */
    public class_1799 method_32753(int count, int decrement, class_1657 player) {
        Optional<class_1799> taken = method_34264(count, decrement, player);
        taken.ifPresent(stack -> method_7667(player, stack));
        return taken.orElse(class_1799.field_8037);
    }
}

// Stand-in for Minecraft's Inventory (class_1661): a player's 36 slots and off hand, holding real stacks.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

public class class_1661 {
    private static final int SIZE = 36;

    final List<class_1799> main = new ArrayList<>(Collections.nCopies(SIZE, class_1799.field_8037));
    class_1799 offhand = class_1799.field_8037;
    private final class_1657 player;
    /** selected: the hotbar slot in hand. */
    public int field_7545;

    class_1661(class_1657 player) {
        this.player = player;
    }

    class_1799 selected() {
        return main.get(field_7545);
    }

    /** add: tops up matching stacks, then takes an empty slot; true if all of the stack went in. */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        for (class_1799 held : main) {
            if (held.method_7960() || !class_1799.method_31577(held, stack)) continue;
            int moved = Math.min(stack.method_7947(), held.method_7914() - held.method_7947());
            if (moved <= 0) continue;
            held.method_7933(moved);
            stack.method_7934(moved);
            if (stack.method_7960()) return true;
        }
        for (int slot = 0; slot < SIZE; slot++) {
            if (main.get(slot).method_7960()) {
                main.set(slot, stack.method_7972());
                stack.method_7939(0);
                return true;
            }
        }
        return false;
    }

    /** placeItemBackInInventory: what does not fit drops at the player's feet. */
    public void method_7398(class_1799 stack) {
        if (method_7394(stack) || stack.method_7960()) return;
        class_1937 world = player.method_37908();
        world.method_8649(new class_1542(world, player.method_23317(), player.method_23318(), player.method_23321(), stack));
    }

    /**
     * clearOrCountMatchingItems over the slots, the off hand and the given crafting grid: a
     * negative max takes every match, zero only counts, otherwise at most max are taken.
     */
    public int method_29280(Predicate<class_1799> test, int max, class_1263 crafting) {
        List<class_1799> stacks = new ArrayList<>(main);
        stacks.add(offhand);
        for (int slot = 0; slot < crafting.method_5439(); slot++) stacks.add(crafting.method_5438(slot));
        int found = 0;
        for (class_1799 stack : stacks) {
            if (stack.method_7960() || !test.test(stack)) continue;
            int n = max <= 0 ? stack.method_7947() : Math.min(stack.method_7947(), max - found);
            if (max != 0) stack.method_7934(n);
            found += n;
        }
        return found;
    }

    /** countItem. */
    public int method_18861(class_1792 item) {
        int count = offhand.method_31574(item) ? offhand.method_7947() : 0;
        for (class_1799 stack : main) {
            if (stack.method_31574(item)) count += stack.method_7947();
        }
        return count;
    }
}

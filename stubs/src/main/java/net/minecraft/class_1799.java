// Stand-in for Minecraft's ItemStack (class_1799): only what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;

public final class class_1799 {
    /** EMPTY */
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private int damage;
    private class_2487 tag;
    /** Enchantments and their levels, read and written through class_1890. */
    final Map<class_1887, Integer> enchantments = new LinkedHashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? class_1802.field_8162 : item.method_8389();
        this.count = count;
    }

    /** isEmpty */
    public boolean method_7960() {
        return this == field_8037 || item == class_1802.field_8162 || count <= 0;
    }

    /** getItem */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** is(Item) */
    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    /** isSameItemSameTags: same item, equal tags and enchantments. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909() && Objects.equals(a.tag, b.tag)
                && a.enchantments.equals(b.enchantments);
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** setCount */
    public void method_7939(int count) {
        this.count = count;
    }

    /** grow */
    public void method_7933(int amount) {
        method_7939(count + amount);
    }

    /** shrink */
    public void method_7934(int amount) {
        method_7933(-amount);
    }

    /** split: takes up to amount off this stack into a new one. */
    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        part.method_7939(taken);
        method_7934(taken);
        return part;
    }

    /** getMaxStackSize */
    public int method_7914() {
        return method_7909().method_7882();
    }

    /** getTag, null when the stack has none. */
    public class_2487 method_7969() {
        return tag;
    }

    /** getOrCreateTag */
    public class_2487 method_7948() {
        if (tag == null) tag = new class_2487();
        return tag;
    }

    /** copy */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 copy = new class_1799(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.method_10553();
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    /** isDamageableItem */
    public boolean method_7963() {
        return !method_7960() && item.method_7846();
    }

    /** getMaxDamage */
    public int method_7936() {
        return method_7909().method_7841();
    }

    /** getDamageValue */
    public int method_7919() {
        return damage;
    }

    /** setDamageValue, never below zero. */
    public void method_7974(int damage) {
        this.damage = Math.max(0, damage);
    }

    /**
     * hurtAndBreak: adds damage; at max damage the stack breaks: onBroken runs, the stack
     * shrinks by one and a player is awarded the item's "broken" stat.
     */
    public <T extends class_1309> void method_7956(int amount, T entity, Consumer<T> onBroken) {
        if (!method_7963()) return;
        method_7974(damage + amount);
        if (damage < method_7936()) return;
        onBroken.accept(entity);
        class_1792 broken = item;
        method_7934(1);
        if (entity instanceof class_1657 player) {
            player.method_7259(class_3468.field_15383.method_14956(broken));
        }
        damage = 0;
    }

    /** mineBlock: tells the item a block was mined with this stack. */
    public void method_7952(class_1937 level, class_2680 state, class_2338 pos, class_1657 player) {
        method_7909().method_7879(this, level, state, pos, player);
    }

    /** enchant */
    public void method_7978(class_1887 enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    /** getHoverName: the item's translated name. */
    public class_2561 method_7964() {
        return class_2561.method_43471(method_7909().method_7876());
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}

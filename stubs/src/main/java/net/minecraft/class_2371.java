// Stand-in for Minecraft's NonNullList (class_2371): only what the mod calls.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * clear() is not overridden here, so on a withSize list it throws, while Minecraft's refills every
 * slot with the fill value.
 */
public class class_2371<E> extends AbstractList<E> {
    private final List<E> list;

    private class_2371(List<E> list) {
        this.list = list;
    }

    /** create: an empty list that grows. */
    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>());
    }

    /** withSize: a fixed-size list filled with the given value. */
    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E fill) {
        Objects.requireNonNull(fill);
        Object[] values = new Object[size];
        Arrays.fill(values, fill);
        return new class_2371<>(Arrays.asList((E[]) values));
    }

    @Override
    public E get(int index) {
        return list.get(index);
    }

    @Override
    public E set(int index, E value) {
        return list.set(index, Objects.requireNonNull(value));
    }

    @Override
    public void add(int index, E value) {
        list.add(index, Objects.requireNonNull(value));
    }

    @Override
    public E remove(int index) {
        return list.remove(index);
    }

    @Override
    public int size() {
        return list.size();
    }
}

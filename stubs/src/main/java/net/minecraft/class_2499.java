// Stand-in for Minecraft's ListTag (class_2499): a list of tags.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> list = new ArrayList<>();

    @Override
    public class_2520 get(int index) {
        return list.get(index);
    }

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public class_2520 set(int index, class_2520 tag) {
        return list.set(index, tag);
    }

    @Override
    public void add(int index, class_2520 tag) {
        // Accepts any tag type, while Minecraft's ListTag throws when the type differs from the
        // list's element type.
        list.add(index, tag);
    }

    @Override
    public class_2520 remove(int index) {
        return list.remove(index);
    }

    /** getString: the string at the index, or "". */
    public String method_10608(int index) {
        return index >= 0 && index < list.size() && list.get(index) instanceof class_2519 tag ? tag.method_10714() : "";
    }
}

// Stand-in for Minecraft's CompoundTag (class_2487): named values in a map, written and read with DataOutput.
package net.minecraft;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds plain Java values (a String, a boxed number, an int array) rather than tag objects, so a
 * string stored with a tag comes back from the map as a String. Otherwise it behaves as
 * Minecraft's CompoundTag for the calls shown.
 */
public class class_2487 implements class_2520 {
    /** Values: Byte, Short, Integer, Long, Float, Double, String, int[], class_2487 or class_2499. */
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10556(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void method_10575(String key, short value) {
        values.put(key, value);
    }

    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    public void method_10544(String key, long value) {
        values.put(key, value);
    }

    public void method_10582(String key, String value) {
        values.put(key, value);
    }

    public void method_10539(String key, int[] value) {
        values.put(key, value.clone());
    }

    /** put: a compound, a list or a string tag. */
    public class_2520 method_10566(String key, class_2520 tag) {
        values.put(key, tag instanceof class_2519 string ? string.method_10714() : tag);
        return tag;
    }

    public boolean method_10577(String key) {
        return number(key).byteValue() != 0;
    }

    public int method_10550(String key) {
        return number(key).intValue();
    }

    public long method_10537(String key) {
        return number(key).longValue();
    }

    public String method_10558(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public int[] method_10561(String key) {
        return values.get(key) instanceof int[] value ? value.clone() : new int[0];
    }

    /** getCompound: the compound under the key, or a new empty one. */
    public class_2487 method_10562(String key) {
        return values.get(key) instanceof class_2487 value ? value : new class_2487();
    }

    /** getList: the list under the key when its elements are of the type (8 strings, 10 compounds), else a new empty one. */
    public class_2499 method_10554(String key, int type) {
        // Only element types 8 and 10 are recognised. For any other type a non-empty list gives a
        // new empty list, whereas Minecraft returns the list whenever its element type matches the
        // one asked for.
        if (values.get(key) instanceof class_2499 list
                && list.stream().allMatch(tag -> type == 10 ? tag instanceof class_2487 : type == 8 && tag instanceof class_2519)) {
            return list;
        }
        return new class_2499();
    }

    /** contains. */
    public boolean method_10545(String key) {
        return values.containsKey(key);
    }

    /** getAllKeys. */
    public Set<String> method_10541() {
        return values.keySet();
    }

    /** remove. */
    public void method_10551(String key) {
        values.remove(key);
    }

    /** merge: copies every entry of the other compound into this one; compounds merge into compounds. */
    public class_2487 method_10543(class_2487 other) {
        other.values.forEach((key, value) -> {
            if (value instanceof class_2487 inner && values.get(key) instanceof class_2487 mine) {
                mine.method_10543(inner);
            } else {
                values.put(key, copyOf(value));
            }
        });
        return this;
    }

    /** copy: a deep copy. */
    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        values.forEach((key, value) -> copy.values.put(key, copyOf(value)));
        return copy;
    }

    private static Object copyOf(Object value) {
        if (value instanceof class_2487 compound) return compound.method_10553();
        if (value instanceof int[] array) return array.clone();
        if (value instanceof class_2499 list) {
            class_2499 copy = new class_2499();
            list.forEach(tag -> copy.add(tag instanceof class_2487 compound ? compound.method_10553() : tag));
            return copy;
        }
        return value;
    }

    private Number number(String key) {
        return values.get(key) instanceof Number number ? number : 0;
    }

    /** Host: writes the compound as typed entries, ended by a 0 byte. */
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            out.writeByte(typeOf(value));
            out.writeUTF(entry.getKey());
            writeValue(out, value);
        }
        out.writeByte(0);
    }

    /** Host: reads a compound written by write. */
    public static class_2487 read(DataInput in) throws IOException {
        class_2487 tag = new class_2487();
        for (int type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.values.put(key, readValue(in, type));
        }
        return tag;
    }

    private static int typeOf(Object value) {
        if (value instanceof Byte) return 1;
        if (value instanceof Short) return 2;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof Double) return 6;
        if (value instanceof String || value instanceof class_2519) return 8;
        if (value instanceof class_2499) return 9;
        if (value instanceof class_2487) return 10;
        return 11;
    }

    private static void writeValue(DataOutput out, Object value) throws IOException {
        switch (typeOf(value)) {
            case 1 -> out.writeByte((Byte) value);
            case 2 -> out.writeShort((Short) value);
            case 3 -> out.writeInt((Integer) value);
            case 4 -> out.writeLong((Long) value);
            case 5 -> out.writeFloat((Float) value);
            case 6 -> out.writeDouble((Double) value);
            case 8 -> out.writeUTF(value instanceof class_2519 string ? string.method_10714() : (String) value);
            // Writes the length first and then a type byte before each element. Minecraft's
            // ListTag instead writes one element type byte and then the length, so these bytes are
            // not standard NBT.
            case 9 -> {
                class_2499 list = (class_2499) value;
                out.writeInt(list.size());
                for (class_2520 element : list) {
                    out.writeByte(typeOf(element));
                    writeValue(out, element);
                }
            }
            case 10 -> ((class_2487) value).write(out);
            default -> {
                int[] array = (int[]) value;
                out.writeInt(array.length);
                for (int i : array) out.writeInt(i);
            }
        }
    }

    private static Object readValue(DataInput in, int type) throws IOException {
        return switch (type) {
            case 1 -> in.readByte();
            case 2 -> in.readShort();
            case 3 -> in.readInt();
            case 4 -> in.readLong();
            case 5 -> in.readFloat();
            case 6 -> in.readDouble();
            case 8 -> in.readUTF();
            case 9 -> {
                class_2499 list = new class_2499();
                for (int i = in.readInt(); i > 0; i--) {
                    int elementType = in.readByte();
                    Object element = readValue(in, elementType);
                    list.add(element instanceof String string ? class_2519.method_23256(string) : (class_2520) element);
                }
                yield list;
            }
            case 10 -> read(in);
            case 11 -> {
                int[] array = new int[in.readInt()];
                for (int i = 0; i < array.length; i++) array[i] = in.readInt();
                yield array;
            }
            default -> throw new IOException("Unknown tag type " + type);
        };
    }

    @Override
    public boolean equals(Object o) {
        // Int-array values compare by identity in the map, so two compounds holding separate
        // arrays with equal contents are unequal. Minecraft's IntArrayTag compares array contents.
        return o instanceof class_2487 other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        // Gives the map's own text, not Minecraft's SNBT form.
        return values.toString();
    }
}

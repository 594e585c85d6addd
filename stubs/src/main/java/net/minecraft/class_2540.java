// Stand-in for Minecraft's FriendlyByteBuf (class_2540): only what the mod calls, on a plain byte array.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class class_2540 {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    public class_2540() {
    }

    public class_2540 writeByte(int value) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("no byte left to read");
        return bytes[readerIndex++];
    }

    public class_2540 writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public class_2540 writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) writeByte(value >>> shift);
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) value = (value << 8) | (readByte() & 0xFF);
        return value;
    }

    public class_2540 writeFloat(float value) {
        return writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public class_2540 skipBytes(int length) {
        if (length > readableBytes()) throw new IndexOutOfBoundsException("cannot skip " + length + " bytes");
        readerIndex += length;
        return this;
    }

    public int readableBytes() {
        return writerIndex - readerIndex;
    }

    /** writeVarInt: seven bits a byte, high bit set while more follow. */
    public class_2540 method_10804(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    /** readVarInt */
    public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** writeUtf: the UTF-8 length as a VarInt, then the bytes. */
    public class_2540 method_10814(String text) {
        // No length limit is checked here, unlike Minecraft, which refuses strings over 32767
        // characters.
        byte[] utf = text.getBytes(StandardCharsets.UTF_8);
        method_10804(utf.length);
        for (byte b : utf) writeByte(b);
        return this;
    }

    /** readUtf */
    public String method_19772() {
        // Any length up to the readable bytes is accepted. Minecraft's readUtf() limits strings to
        // 32767 characters and throws a decoder error beyond that.
        int length = method_10816();
        if (length < 0 || length > readableBytes()) throw new IndexOutOfBoundsException("bad string length " + length);
        String text = new String(bytes, readerIndex, length, StandardCharsets.UTF_8);
        readerIndex += length;
        return text;
    }

    /** writeComponent: the text's JSON. */
    public class_2540 method_10805(class_2561 text) {
        return method_10814(class_2561.class_2562.method_10867(text));
    }

    /** readComponent */
    public class_2561 method_10808() {
        return class_2561.class_2562.method_10877(method_19772());
    }
}

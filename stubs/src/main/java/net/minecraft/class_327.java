// Stand-in for Minecraft's Font (class_327): a fixed-width font; drawing into a recording buffer source records the text.
package net.minecraft;

import org.joml.Matrix4f;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    /** Every character is this many pixels wide, spacing included. */
    public static final int CHAR_WIDTH = 6;
    /** lineHeight */
    public static final int LINE_HEIGHT = 9;

    private final class_5225 splitter = new class_5225(this);

    /** getSplitter */
    public class_5225 method_27527() {
        return splitter;
    }

    /** width(String) */
    public int method_1727(String text) {
        return text.length() * CHAR_WIDTH;
    }

    /** width(FormattedCharSequence) */
    public int method_30880(class_5481 text) {
        return method_1727(text.text());
    }

    /** split: the text wrapped to lines no wider than the width. */
    public List<class_5481> method_1728(class_5348 text, int maxWidth) {
        List<class_5481> lines = new ArrayList<>();
        for (String line : splitter.wrap(text.getString(), maxWidth)) lines.add(() -> line);
        return lines;
    }

    /** drawInBatch: returns the x after the text. */
    public int method_27521(String text, float x, float y, int color, boolean shadow, Matrix4f matrix,
                            class_4597 buffers, class_6415 mode, int backgroundColor, int light) {
        if (buffers instanceof class_4597.class_4598 source) {
            source.text(text, matrix.transformPosition(x, y, 0, new org.joml.Vector3f()), color, mode);
        }
        return (int) x + method_1727(text);
    }

    /** DisplayMode */
    public enum class_6415 {
        /** NORMAL */
        field_33993,
        /** SEE_THROUGH */
        field_33994
    }
}

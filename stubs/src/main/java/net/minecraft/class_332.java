// Stand-in for Minecraft's GuiGraphics (class_332): records what is drawn, in order, for a test to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    /** One drawing: text (null for a fill) in its box, and its colour. */
    public record Drawn(String text, int x1, int y1, int x2, int y2, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(new Drawn(null, x1, y1, x2, y2, color));
    }

    /** drawString(Font, FormattedCharSequence, x, y, color, shadow): returns the x after the text. */
    public int method_51430(class_327 font, class_5481 text, int x, int y, int color, boolean shadow) {
        int width = font.method_30880(text);
        drawn.add(new Drawn(text.text(), x, y, x + width, y + class_327.LINE_HEIGHT, color));
        return x + width;
    }

    /** drawCenteredString(Font, Component, ...) */
    public void method_27534(class_327 font, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        method_35719(font, () -> s, centerX, y, color);
    }

    /** drawCenteredString(Font, FormattedCharSequence, ...) */
    public void method_35719(class_327 font, class_5481 text, int centerX, int y, int color) {
        method_51430(font, text, centerX - font.method_30880(text) / 2, y, color, true);
    }
}

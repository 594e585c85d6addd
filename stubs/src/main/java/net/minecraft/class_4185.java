// Stand-in for Minecraft's Button (class_4185): a plain widget; a test presses it with method_25306.
package net.minecraft;

/**
 * No mouse input or active flag here; only method_25306 presses it.
 */
public class class_4185 {
    public final class_2561 message;
    public final int x, y, width, height;
    private final class_4241 onPress;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    /** onPress */
    public void method_25306() {
        onPress.method_25306(this);
    }

    /** Host: draws the button's frame and centred label. */
    void render(class_332 context, class_327 font) {
        // A flat fill replaces Minecraft's button texture; the label is always white, not greyed
        // when inactive.
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        context.method_27534(font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    /** Builder */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x, y, width = 150, height = 20;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** bounds */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }

    /** OnPress */
    @FunctionalInterface
    public interface class_4241 {
        void method_25306(class_4185 button);
    }
}

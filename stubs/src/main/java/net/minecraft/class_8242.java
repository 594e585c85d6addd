// Stand-in for Minecraft's SignText (class_8242): four lines and a colour, with a codec to and from a compound tag.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Arrays;

public final class class_8242 {
    private static final int LINES = 4;

    /** CODEC: {messages: four component JSON strings, color, has_glowing_text}. */
    public static final Codec<class_8242> field_43298 = new Codec<>() {
        @Override
        public class_8242 decode(Object input) {
            class_2487 tag = (class_2487) input;
            class_2499 lines = tag.method_10554("messages", 8);
            class_2561[] messages = new class_2561[LINES];
            for (int i = 0; i < LINES; i++) {
                messages[i] = i < lines.size()
                        ? class_2561.class_2562.method_10877(lines.method_10608(i)) : class_2561.method_43473();
            }
            return new class_8242(messages, class_1767.method_7793(tag.method_10558("color"), class_1767.field_7963));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_8242 text) {
            // Only tag ops are accepted here and anything else throws, unlike Minecraft's
            // sign-text codec, which encodes through any DynamicOps.
            if (ops != class_2509.field_11560) {
                throw new UnsupportedOperationException("The stand-in encodes sign text to tags only");
            }
            class_2487 tag = new class_2487();
            class_2499 lines = new class_2499();
            for (class_2561 message : text.messages) {
                lines.add(class_2519.method_23256(class_2561.class_2562.method_10867(message)));
            }
            tag.method_10566("messages", lines);
            tag.method_10582("color", text.color.method_7792());
            // Glowing is always written as false because this stub keeps no glowing state, unlike
            // Minecraft's SignText, which writes its own flag.
            tag.method_10556("has_glowing_text", false);
            return DataResult.success((T) tag);
        }
    };

    private final class_2561[] messages;
    private final class_1767 color;

    public class_8242() {
        this(emptyLines(), class_1767.field_7963);
    }

    private class_8242(class_2561[] messages, class_1767 color) {
        this.messages = messages;
        this.color = color;
    }

    private static class_2561[] emptyLines() {
        class_2561[] lines = new class_2561[LINES];
        Arrays.fill(lines, class_2561.method_43473());
        return lines;
    }

    /** setMessage: a copy with the line replaced. */
    public class_8242 method_49857(int line, class_2561 message) {
        class_2561[] changed = messages.clone();
        changed[line] = message;
        return new class_8242(changed, color);
    }

    /** setColor: a copy with the colour replaced. */
    public class_8242 method_49862(class_1767 newColor) {
        return new class_8242(messages, newColor);
    }
}

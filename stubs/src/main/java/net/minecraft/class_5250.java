// Stand-in for Minecraft's MutableComponent (class_5250): only what the mod calls.
package net.minecraft;

import java.util.Arrays;
import java.util.Objects;

public class class_5250 implements class_2561 {
    /** Literal text, or null for a translation. */
    final String text;
    /** Translation key, or null for literal text. */
    final String key;
    final Object[] args;
    private class_2583 style = class_2583.field_24360;

    class_5250(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** withStyle: adds the format to this text and returns it. */
    public class_5250 method_27692(class_124 format) {
        style = style.method_27706(format);
        return this;
    }

    /** withStyle with several formats. */
    public class_5250 method_27695(class_124... formats) {
        for (class_124 format : formats) method_27692(format);
        return this;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public String getString() {
        if (key == null) return text;
        return format(class_2477.method_10517().method_4679(key, key));
    }

    /** Fills %s and %n$s with the arguments; %% is a percent sign. */
    private String format(String pattern) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            char d = pattern.charAt(i + 1);
            if (d == '%') {
                out.append('%');
                i++;
            } else if (d == 's') {
                out.append(arg(next++));
                i++;
            } else {
                int end = pattern.indexOf("$s", i);
                int index = -1;
                if (end > i + 1) {
                    try {
                        index = Integer.parseInt(pattern.substring(i + 1, end)) - 1;
                    } catch (NumberFormatException e) {
                        index = -1;
                    }
                }
                if (index < 0) {
                    out.append(c);
                } else {
                    out.append(arg(index));
                    i = end + 1;
                }
            }
        }
        return out.toString();
    }

    private String arg(int index) {
        if (index < 0 || index >= args.length) return "";
        Object arg = args[index];
        return arg instanceof class_2561 c ? c.getString() : String.valueOf(arg);
    }

    /** Equal texts: same content, arguments compared as sent (texts as texts, the rest by their string). */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(text, t.text) && Objects.equals(key, t.key)
                && Arrays.equals(sentArgs(), t.sentArgs()) && style.equals(t.style);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(sentArgs()), style);
    }

    private Object[] sentArgs() {
        Object[] sent = new Object[args.length];
        for (int i = 0; i < args.length; i++) sent[i] = args[i] instanceof class_2561 ? args[i] : String.valueOf(args[i]);
        return sent;
    }

    @Override
    public String toString() {
        return class_2562.method_10867(this);
    }
}

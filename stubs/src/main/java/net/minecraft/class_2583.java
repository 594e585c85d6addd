// Stand-in for Minecraft's Style (class_2583): only what the mod calls.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, EnumSet.noneOf(class_124.class));

    /** The colour, or null. */
    final class_124 color;
    /** Bold / italic flags. */
    final Set<class_124> flags;

    private class_2583(class_124 color, Set<class_124> flags) {
        this.color = color;
        this.flags = flags;
    }

    /** applyFormat: a colour replaces the colour, a flag is added. */
    public class_2583 method_27706(class_124 format) {
        if (!format.flag) return new class_2583(format, flags);
        EnumSet<class_124> more = flags.isEmpty() ? EnumSet.noneOf(class_124.class) : EnumSet.copyOf(flags);
        more.add(format);
        return new class_2583(color, more);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && s.color == color && s.flags.equals(flags);
    }

    @Override
    public int hashCode() {
        return 31 * (color == null ? 0 : color.hashCode()) + flags.hashCode();
    }
}

// Stand-in for Minecraft's FormattedCharSequence (class_5481): one laid-out line of text.
package net.minecraft;

@FunctionalInterface
public interface class_5481 {
    /** Host: the line's characters. */
    String text();
}

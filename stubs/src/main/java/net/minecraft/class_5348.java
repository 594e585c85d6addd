// Stand-in for Minecraft's FormattedText (class_5348): only what the mod calls.
package net.minecraft;

public interface class_5348 {
    /** The plain text, translations resolved and styles dropped. */
    String getString();
}

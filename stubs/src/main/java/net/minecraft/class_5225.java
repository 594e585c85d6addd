// Stand-in for Minecraft's StringSplitter (class_5225): wraps text at a width, word by word.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5225 {
    private final class_327 font;

    class_5225(class_327 font) {
        this.font = font;
    }

    /** splitLines(String, int, Style) */
    public List<class_5348> method_27498(String text, int maxWidth, class_2583 style) {
        List<class_5348> lines = new ArrayList<>();
        for (String line : wrap(text, maxWidth)) lines.add(() -> line);
        return lines;
    }

    /** Host: greedy wrapping; breaks at newlines and spaces, and inside a word too long for a line. */
    List<String> wrap(String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        if (text.isEmpty()) return lines;
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (font.method_1727(candidate) <= maxWidth) {
                    line.setLength(0);
                    line.append(candidate);
                    continue;
                }
                if (line.length() > 0) lines.add(line.toString());
                line.setLength(0);
                for (char c : word.toCharArray()) {
                    if (line.length() > 0 && font.method_1727(line.toString() + c) > maxWidth) {
                        lines.add(line.toString());
                        line.setLength(0);
                    }
                    line.append(c);
                }
            }
            lines.add(line.toString());
        }
        return lines;
    }
}

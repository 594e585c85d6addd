// Stand-in for Minecraft's Advancement (class_161): only what the mod calls.
package net.minecraft;

import java.util.List;

public class class_161 {
    final class_2960 id;
    /** Each inner list is one requirement: done when any of its criteria is done. */
    final List<List<String>> requirements;

    class_161(class_2960 id, List<List<String>> requirements) {
        this.id = id;
        this.requirements = requirements;
    }

    @Override
    public String toString() {
        return "Advancement " + id;
    }
}

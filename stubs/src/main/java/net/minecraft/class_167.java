// Stand-in for Minecraft's AdvancementProgress (class_167): only what the mod calls.
package net.minecraft;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class class_167 {
    private final class_161 advancement;
    private final Set<String> done = new HashSet<>();

    class_167(class_161 advancement) {
        this.advancement = advancement;
    }

    /** isDone: every requirement has one of its criteria done. */
    public boolean method_740() {
        if (advancement.requirements.isEmpty()) return false;
        for (List<String> requirement : advancement.requirements) {
            if (requirement.stream().noneMatch(done::contains)) return false;
        }
        return true;
    }

    /** Marks a criterion of this advancement done; false if it is not one or was done already. */
    boolean grant(String criterion) {
        boolean known = advancement.requirements.stream().anyMatch(r -> r.contains(criterion));
        return known && done.add(criterion);
    }
}

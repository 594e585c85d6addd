// Stand-in for Minecraft's PlayerAdvancements (class_2985): only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private final Map<class_161, class_167> progress = new HashMap<>();

    /** award: marks the criterion done; true if that changed anything. */
    public boolean method_12878(class_161 advancement, String criterion) {
        return method_12882(advancement).grant(criterion);
    }

    /** getOrStartProgress. */
    public class_167 method_12882(class_161 advancement) {
        return progress.computeIfAbsent(advancement, class_167::new);
    }
}

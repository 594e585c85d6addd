// Stand-in for Minecraft's DamageSource (class_1282): the damage type tags it carries.
package net.minecraft;

import java.util.Set;

public class class_1282 {
    private final Set<class_6862<?>> tags;

    /** Host: a source whose damage type is in the given tags. */
    public class_1282(class_6862<?>... tags) {
        this.tags = Set.of(tags);
    }

    /** is(tag). */
    public boolean method_48789(class_6862<class_8110> tag) {
        return tags.contains(tag);
    }
}

// Stand-in for Minecraft's ClientLevel (class_638): in this one-JVM stand-in it shows the integrated server's level.
package net.minecraft;

import java.util.List;

public class class_638 extends class_1937 {
    /** The server level whose entities this client level shows. */
    private final class_1937 shown;

    public class_638(class_1937 shown) {
        super(true);
        this.shown = shown;
    }

    /** getEntity: the shown level's entity with that id, or null. */
    @Override
    public class_1297 method_8469(int id) {
        return shown.method_8469(id);
    }

    /** Host: the shown entities within a distance of the given one, for rendering. */
    public List<class_1297> entitiesNear(class_1297 center, double distance) {
        double x = center.method_23317(), y = center.method_23318(), z = center.method_23321();
        return shown.method_18467(class_1297.class,
                new class_238(x - distance, y - distance, z - distance, x + distance, y + distance, z + distance));
    }
}

// Stand-in for Minecraft's SpawnerBlockEntity (class_2636): keeps the spawner data loaded into it.
package net.minecraft;

public class class_2636 extends class_2586 {
    public class_2636(class_2338 pos, class_2680 state) {
        super(pos, state);
    }
}

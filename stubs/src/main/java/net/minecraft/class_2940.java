// Stand-in for Minecraft's EntityDataAccessor (class_2940): the key of one synced entity value.
package net.minecraft;

public class class_2940<T> {
    final int id;

    class_2940(int id) {
        this.id = id;
    }
}

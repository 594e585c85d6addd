// Stand-in for Minecraft's SoundInstance (class_1113): a playing sound, known by its sound id.
package net.minecraft;

@FunctionalInterface
public interface class_1113 {
    /** getLocation */
    class_2960 method_4775();
}

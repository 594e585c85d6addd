// Stand-in for Minecraft's ParticleOptions (class_2394): a particle and its options.
package net.minecraft;

public interface class_2394 {
}

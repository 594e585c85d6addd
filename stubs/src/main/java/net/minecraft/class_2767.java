// Stand-in for Minecraft's ClientboundSoundPacket (class_2767): a sound played for a client at a point, as plain fields.
package net.minecraft;

public class class_2767 implements class_2596<Object> {
    public final class_6880<class_3414> sound;
    public final class_3419 source;
    public final double x, y, z;
    public final float volume, pitch;
    public final long seed;

    public class_2767(class_6880<class_3414> sound, class_3419 source, double x, double y, double z,
                      float volume, float pitch, long seed) {
        this.sound = sound;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
        this.seed = seed;
    }
}

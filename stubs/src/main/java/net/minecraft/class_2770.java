// Stand-in for Minecraft's ClientboundStopSoundPacket (class_2770): stops a sound of a source on a client, as plain fields.
package net.minecraft;

public class class_2770 implements class_2596<Object> {
    public final class_2960 name;
    public final class_3419 source;

    public class_2770(class_2960 name, class_3419 source) {
        this.name = name;
        this.source = source;
    }
}

// Stand-in for Minecraft's ServerGamePacketListenerImpl (class_3244): a player's connection, keeping what it sends.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
    public final class_3222 field_14140;
    /** Host: every vanilla packet sent to the player's client, oldest first. */
    public final List<class_2596<?>> sent = new ArrayList<>();

    public class_3244(class_3222 player) {
        field_14140 = player;
        player.field_13987 = this;
    }

    /** send. */
    public void method_14364(class_2596<?> packet) {
        sent.add(packet);
    }
}

// Stand-in for Fabric API's server networking: packets cross to the client in the same JVM through their codecs.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

import java.util.HashMap;
import java.util.Map;

public final class ServerPlayNetworking {
    private static final Map<class_2960, Receiver<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends FabricPacket> boolean registerGlobalReceiver(PacketType<T> type, PlayPacketHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.getId(), new Receiver<>(type, handler)) == null;
    }

    /** Whether the server listens on a channel. */
    public static boolean canReceive(class_2960 channel) {
        return RECEIVERS.containsKey(channel);
    }

    /** Whether the player's client listens on the packet's channel. */
    public static boolean canSend(class_3222 player, PacketType<?> type) {
        return ClientPlayNetworking.canReceive(type.getId());
    }

    public static void send(class_3222 player, FabricPacket packet) {
        if (canSend(player, packet.getType())) {
            ClientPlayNetworking.deliver(packet.getType(), packet);
        }
    }

    /** Host side: a packet the client sent arrives for this player. */
    public static void deliver(class_3222 player, FabricPacket packet) {
        Receiver<?> receiver = RECEIVERS.get(packet.getType().getId());
        if (receiver != null) {
            receiver.receive(player, packet);
        }
    }

    @FunctionalInterface
    public interface PlayPacketHandler<T extends FabricPacket> {
        void receive(T packet, class_3222 player, PacketSender responseSender);
    }

    private record Receiver<T extends FabricPacket>(PacketType<T> type, PlayPacketHandler<T> handler) {
        void receive(class_3222 player, FabricPacket packet) {
            handler.receive(type.transfer(packet), player, reply -> send(player, reply));
        }
    }
}

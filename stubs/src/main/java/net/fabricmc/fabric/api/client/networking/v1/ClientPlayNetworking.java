// Stand-in for Fabric API's client networking: packets cross to the server in the same JVM through their codecs.
package net.fabricmc.fabric.api.client.networking.v1;

import host.Host;
import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;

import java.util.HashMap;
import java.util.Map;

public final class ClientPlayNetworking {
    private static final Map<class_2960, Receiver<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends FabricPacket> boolean registerGlobalReceiver(PacketType<T> type, PlayPacketHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.getId(), new Receiver<>(type, handler)) == null;
    }

    /** Sends a packet to the integrated server, as the player of the same UUID there. */
    public static void send(FabricPacket packet) {
        class_3222 player = Host.serverPlayer();
        if (player != null) {
            ServerPlayNetworking.deliver(player, packet);
        }
    }

    /** Whether the server listens on the packet's channel. */
    public static boolean canSend(PacketType<?> type) {
        return ServerPlayNetworking.canReceive(type.getId());
    }

    /** Host side: whether a receiver listens on the channel. */
    public static boolean canReceive(class_2960 channel) {
        return RECEIVERS.containsKey(channel);
    }

    /** Host side: a packet the server sent arrives on the client, handled right away. */
    public static void deliver(PacketType<?> type, FabricPacket packet) {
        Receiver<?> receiver = RECEIVERS.get(type.getId());
        if (receiver != null) {
            class_310 client = class_310.method_1551();
            client.followServer();
            receiver.receive(client.field_1724, packet);
        }
    }

    @FunctionalInterface
    public interface PlayPacketHandler<T extends FabricPacket> {
        void receive(T packet, class_746 player, PacketSender responseSender);
    }

    private record Receiver<T extends FabricPacket>(PacketType<T> type, PlayPacketHandler<T> handler) {
        void receive(class_746 player, FabricPacket packet) {
            handler.receive(type.transfer(packet), player, ClientPlayNetworking::send);
        }
    }
}

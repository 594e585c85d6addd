// Stand-in for Fabric API's packet sender handed to receivers and join listeners.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
    void sendPacket(FabricPacket packet);
}

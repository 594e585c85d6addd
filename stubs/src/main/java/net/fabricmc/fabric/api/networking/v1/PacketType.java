// Stand-in for Fabric API's packet type: a channel id and the reader of its packets.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

import java.util.function.Function;

public final class PacketType<T extends FabricPacket> {
    private final class_2960 id;
    private final Function<class_2540, T> reader;

    private PacketType(class_2960 id, Function<class_2540, T> reader) {
        this.id = id;
        this.reader = reader;
    }

    public static <P extends FabricPacket> PacketType<P> create(class_2960 id, Function<class_2540, P> reader) {
        return new PacketType<>(id, reader);
    }

    public class_2960 getId() {
        return id;
    }

    public T read(class_2540 buf) {
        return reader.apply(buf);
    }

    /** Writes a packet and reads it back through this type, as the wire between the two sides would. */
    public T transfer(FabricPacket packet) {
        class_2540 buf = new class_2540();
        packet.write(buf);
        return read(buf);
    }
}

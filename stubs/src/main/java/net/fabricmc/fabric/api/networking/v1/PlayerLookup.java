// Stand-in for Fabric API's player lookup.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import java.util.Collection;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    public static Collection<class_3222> all(MinecraftServer server) {
        return server.method_3760().method_14571();
    }
}

// Stand-in for Minecraft's PlayerList (class_3324): the players on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** getPlayers: the live list, which the server's join and disconnect change. */
    public List<class_3222> method_14571() {
        return players;
    }

    /** getPlayer: the online player with that id, or null. */
    public class_3222 method_14602(UUID id) {
        for (class_3222 player : players) {
            if (player.method_5667().equals(id)) return player;
        }
        return null;
    }
}

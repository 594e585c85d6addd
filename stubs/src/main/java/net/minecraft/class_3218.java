// Stand-in for Minecraft's ServerLevel (class_3218): the server's level, with saved data and structure starts.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_3218 extends class_1937 implements class_5281 {
    private final MinecraftServer server;
    private final class_26 dataStorage;
    private final class_5138 structureManager = new class_5138();
    /** Structure starts by the chunk they start in. */
    private final Map<class_1923, Map<class_3195, class_3449>> structureStarts = new HashMap<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
        this.dataStorage = new class_26(server.worldDir.resolve("data").toFile());
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_3218 method_8410() {
        return this;
    }

    /** getDataStorage. */
    public class_26 method_17983() {
        return dataStorage;
    }

    /** structureManager. */
    public class_5138 method_27056() {
        return structureManager;
    }

    /** setDayTime. */
    public void method_29199(long time) {
        dayTime = time;
    }

    /** getAllEntities: the entities not removed. */
    public Iterable<class_1297> method_27909() {
        entities.removeIf(class_1297::method_31481);
        return List.copyOf(entities);
    }

    /**
     * sendParticles to one player: a particles packet goes to the player's connection when the player is in this
     * level and within 32 blocks (512 when forced).
     */
    public <T extends class_2394> boolean method_14166(class_3222 player, T particle, boolean force,
                                                      double x, double y, double z, int count,
                                                      double dx, double dy, double dz, double speed) {
        double range = force ? 512 : 32;
        if (player.method_51469() != this || player.method_19538().method_1025(new class_243(x, y, z)) > range * range) {
            return false;
        }
        player.field_13987.method_14364(new class_2675(particle, force, x, y, z, dx, dy, dz, speed, count));
        return true;
    }

    /**
     * findNearestMapStructure: the valid start of a structure in the tag, within radius chunks, nearest to pos;
     * answered with the start chunk's corner at y 0, or null.
     */
    public class_2338 method_8487(class_6862<class_3195> tag, class_2338 pos, int radius, boolean skipKnown) {
        class_2378<class_3195> registry = method_30349().method_30530(class_7924.field_41246);
        class_1923 here = new class_1923(pos);
        class_2338 best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map.Entry<class_1923, Map<class_3195, class_3449>> chunk : structureStarts.entrySet()) {
            class_1923 at = chunk.getKey();
            if (Math.abs(at.field_9181 - here.field_9181) > radius || Math.abs(at.field_9180 - here.field_9180) > radius) {
                continue;
            }
            for (Map.Entry<class_3195, class_3449> start : chunk.getValue().entrySet()) {
                if (!start.getValue().method_16657() || !registry.isIn(tag, start.getKey())) {
                    continue;
                }
                class_2338 corner = new class_2338(at.method_8326(), 0, at.method_8328());
                double dx = corner.method_10263() - pos.method_10263();
                double dz = corner.method_10260() - pos.method_10260();
                if (dx * dx + dz * dz < bestDistance) {
                    bestDistance = dx * dx + dz * dz;
                    best = corner;
                }
            }
        }
        return best;
    }

    /** Host: the structure start kept for the chunk, or null. */
    public class_3449 startAt(class_1923 chunk, class_3195 structure) {
        return structureStarts.getOrDefault(chunk, Map.of()).get(structure);
    }

    /** Host: keeps the start for its chunk. */
    public void keepStart(class_1923 chunk, class_3195 structure, class_3449 start) {
        structureStarts.computeIfAbsent(chunk, c -> new HashMap<>()).put(structure, start);
    }

    /**
     * Host: generates the structure as if the chunk were being generated: asks it for a generation stub, keeps the
     * start, and post-processes every piece into this level within the start's box. Returns the start.
     */
    public class_3449 placeStructure(class_3195 structure, class_1923 chunk, long seed) {
        class_2794 generator = new class_2794(this);
        class_5819 random = class_5819.method_43049(seed);
        class_3449 start = structure.generate(new class_3195.class_7149(generator, new class_7138(), random, chunk, this));
        if (start.method_16657()) {
            keepStart(chunk, structure, start);
            class_3341 box = start.method_14969();
            class_2338 pivot = new class_2338(chunk.method_8326(), 0, chunk.method_8328());
            for (class_3443 piece : start.method_14963()) {
                piece.method_14931(this, structureManager, generator, random, box, chunk, pivot);
            }
        }
        return start;
    }
}

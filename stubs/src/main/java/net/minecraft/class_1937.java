// Stand-in for Minecraft's Level (class_1937): blocks in a map (absent = air), block entities in a map, entities in a list.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public abstract class class_1937 implements class_4538, class_5539 {
    /** Host: the lowest and highest block y. */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;

    private static final class_5455 REGISTRY_ACCESS = new class_5455() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            return class_2378.byKey((class_5321) key);
        }
    };

    /** isClientSide. */
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    /** Chunks that hold anything set, the stand-in's loaded chunks. */
    private final Set<class_1923> chunks = new HashSet<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_2784 border = new class_2784();
    /** The highest y a block was ever set at. */
    private int topY = MIN_Y;
    protected long dayTime;

    protected class_1937(boolean clientSide) {
        this.field_9236 = clientSide;
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** setBlock: places the state; a new block gets its block entity. False when nothing changed. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (pos.method_10264() < MIN_Y || pos.method_10264() > MAX_Y) {
            return false;
        }
        pos = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        class_2680 old = method_8320(pos);
        chunks.add(new class_1923(pos));
        if (old == state) {
            return false;
        }
        if (state == class_2246.field_10124.method_9564()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
            topY = Math.max(topY, pos.method_10264());
        }
        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
            class_2586 blockEntity = state.method_26204().newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
        }
        return true;
    }

    /** destroyBlock: the block turns to air (the stand-in drops nothing); false if it was air already. */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        if (method_8320(pos).method_26215()) {
            return false;
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** hasChunkAt: a block was set somewhere in the position's chunk. */
    public boolean method_22340(class_2338 pos) {
        return chunks.contains(new class_1923(pos));
    }

    /** getChunk. */
    public class_2791 method_22342(int chunkX, int chunkZ, class_2806 status) {
        return new class_2791(this, new class_1923(chunkX, chunkZ));
    }

    /** getHeight: one above the highest block the heightmap type counts, or the bottom of the world. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = topY; y >= MIN_Y; y--) {
            if (type.counts(method_8320(new class_2338(x, y, z)))) {
                return y + 1;
            }
        }
        return MIN_Y;
    }

    /** getBrightness: sky light is 15 where no full block stands at or above the position, else 0. */
    public int method_8314(class_1944 layer, class_2338 pos) {
        for (int y = pos.method_10264(); y <= topY; y++) {
            if (method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).isFullCube()) {
                return 0;
            }
        }
        return 15;
    }

    /** containsAnyLiquid. */
    public boolean method_22345(class_238 box) {
        return anyBlockIn(box, state -> !state.method_26227().method_15769());
    }

    /** noCollision: no block with a collision box (whole blocks in the stand-in) meets the box. */
    public boolean method_18026(class_238 box) {
        return !anyBlockIn(box, class_4970.class_4971::blocksMotion);
    }

    private boolean anyBlockIn(class_238 box, Predicate<class_2680> test) {
        for (int x = (int) Math.floor(box.field_1323); x < Math.ceil(box.field_1320); x++) {
            for (int y = (int) Math.floor(box.field_1322); y < Math.ceil(box.field_1325); y++) {
                for (int z = (int) Math.floor(box.field_1321); z < Math.ceil(box.field_1324); z++) {
                    if (test.test(method_8320(new class_2338(x, y, z)))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** getWorldBorder. */
    public class_2784 method_8621() {
        return border;
    }

    /** getEntitiesOfClass. */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, entity -> true);
    }

    /** getEntitiesOfClass: the entities of the class, not removed, whose box meets the box and that pass the test. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> test) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : List.copyOf(entities)) {
            if (type.isInstance(entity) && !entity.method_31481() && entity.method_5829().method_994(box)
                    && test.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    /** getEntity: the entity with this id, or null. */
    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id && !entity.method_31481()) {
                return entity;
            }
        }
        return null;
    }

    /** addFreshEntity: refused when an entity with the same UUID is already here. */
    public boolean method_8649(class_1297 entity) {
        entities.removeIf(class_1297::method_31481);
        for (class_1297 present : entities) {
            if (present == entity || present.method_5667().equals(entity.method_5667())) {
                return false;
            }
        }
        entities.add(entity);
        return true;
    }

    /** getDayTime. */
    public long method_8532() {
        return dayTime;
    }

    /** mayInteract: the position is inside the world border. */
    public boolean method_8505(class_1657 player, class_2338 pos) {
        return border.method_11952(pos);
    }

    /** getServer: none for a plain level. */
    public MinecraftServer method_8503() {
        return null;
    }

    /** registryAccess. */
    public class_5455 method_30349() {
        return REGISTRY_ACCESS;
    }

    /** playLocalSound: heard only on a client level; a plain level plays nothing. */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 source,
                            float volume, float pitch, boolean distanceDelay) {
    }
}

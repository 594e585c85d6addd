// Stand-in for Fabric API's sleep events.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1309;
import net.minecraft.class_2338;

public final class EntitySleepEvents {
    /**
     * Unlike Fabric API, this stub lacks START_SLEEPING and the ALLOW events.
     */
    public static final Event<StopSleeping> STOP_SLEEPING = EventFactory.createArrayBacked(StopSleeping.class,
            listeners -> (entity, sleepingPos) -> {
                for (StopSleeping listener : listeners) listener.onStopSleeping(entity, sleepingPos);
            });

    private EntitySleepEvents() {
    }

    @FunctionalInterface
    public interface StopSleeping {
        void onStopSleeping(class_1309 entity, class_2338 sleepingPos);
    }
}

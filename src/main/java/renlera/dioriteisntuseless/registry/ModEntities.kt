package renlera.dioriteisntuseless.registry

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.entity.TheMinerEntity
import renlera.dioriteisntuseless.entity.UsefulOwnerEntity
import renlera.dioriteisntuseless.entity.VisitorEntity
import net.fabricmc.fabric.api.`object`.builder.v1.entity.FabricDefaultAttributeRegistry
import net.minecraft.class_1297
import net.minecraft.class_1299
import net.minecraft.class_1308
import net.minecraft.class_1311
import net.minecraft.class_2378
import net.minecraft.class_5134
import net.minecraft.class_7923

/**
 * The registry hub for custom entity types.
 */
object ModEntities {
    private const val PLAYER_WIDTH = 0.6f
    private const val PLAYER_HEIGHT = 1.8f

    /** Tracking range, in chunks, used for every entity type defined here. */
    private const val CLIENT_TRACKING_CHUNKS = 4

    /**
     * Uses the player's hitbox size, 0.6 wide by 1.8 tall; USEFUL_OWNER below sets its own size
     * instead of these constants.
     */
    val THE_MINER: class_1299<TheMinerEntity> = register(
        "the_miner",
        class_1299.class_1300.method_5903(
            { type, world -> TheMinerEntity(type, world) },
            class_1311.field_17715
        ).method_17687(
            PLAYER_WIDTH,  // width  — the player entity's x/z extent
            PLAYER_HEIGHT  // height — the player entity's standing hitbox
        )
    )

    /**
     * Our own return visitor, with a slightly narrower and taller hitbox
     * than [THE_MINER].
     */
    val USEFUL_OWNER: class_1299<UsefulOwnerEntity> = register(
        "figure",
        class_1299.class_1300.method_5903(
            { type, world -> UsefulOwnerEntity(type, world) },
            class_1311.field_17715,
        ).method_17687(
            0.54f, 1.98f,
        )
    )

    private fun <T : class_1297> register(name: String, builder: class_1299.class_1300<T>): class_1299<T> {
        // The same id is both the registry key and the name given to the build call, so both
        // always hold the same namespaced string.
        val id = Dioriteisntuseless.id(name)
        val type = builder
            // Not saved with the world, not summonable, fire-immune, and
            // tracked within CLIENT_TRACKING_CHUNKS chunks.
            .method_5904()
            .method_5901()
            .method_19947()
            .method_27299(CLIENT_TRACKING_CHUNKS)
            .method_5905(id.toString())
        // Runs while this object is being initialised, so any first access to ModEntities
        // registers both types before init() continues.
        return class_2378.method_10230(class_7923.field_41177, id, type)
    }

    /**
     * Registers the default attributes of each entity type; a living entity
     * type without registered attributes fails on its first attribute lookup.
     */
    fun init() {
        // THE_MINER changes one base attribute to 0.25. USEFUL_OWNER keeps the builder's unchanged
        // defaults.
        FabricDefaultAttributeRegistry.register(
            THE_MINER,
            class_1308.method_26828().method_26868(class_5134.field_23719, TheMinerEntity.MOVEMENT_SPEED)
        )
        FabricDefaultAttributeRegistry.register(
            USEFUL_OWNER,
            class_1308.method_26828()
        )
        // Runs only after both entity types above have their attributes registered.
        VisitorEntity.init()
    }
}

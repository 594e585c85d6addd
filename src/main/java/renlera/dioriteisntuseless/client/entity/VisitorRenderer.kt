/*
 * Renders visitor entities with a player-shaped model, a fixed texture and a body scaled from a
 * base player size by separate width and height factors. Flags given at construction reach the
 * inner model, which stiffens one leg or freezes the limbs after the normal pose is set. A limping
 * renderer also dips and leans the body in step with the walk. After the normal render,
 * TheMinerEntity also gets MinerBubbles drawn.
 */
package renlera.dioriteisntuseless.client.entity

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.entity.TheMinerEntity
import renlera.dioriteisntuseless.entity.UsefulOwnerEntity
import renlera.dioriteisntuseless.entity.VisitorEntity
import renlera.dioriteisntuseless.registry.ModEntities
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry
import net.minecraft.class_1309
import net.minecraft.class_2960
import net.minecraft.class_3532
import net.minecraft.class_4587
import net.minecraft.class_4597
import net.minecraft.class_5602
import net.minecraft.class_5617
import net.minecraft.class_591
import net.minecraft.class_630
import net.minecraft.class_7833
import net.minecraft.class_922

/**
 * Player-shaped renderer for visitor entities, with optional width and
 * height scaling, a limp, and a frozen pose.
 */
@Environment(EnvType.CLIENT)
class VisitorRenderer<T : VisitorEntity>(
    context: class_5617.class_5618,
    private val texture: class_2960,
    private val widthScale: Float = 1.0f,
    private val heightScale: Float = 1.0f,
    private val limping: Boolean = false,
    still: Boolean = false,
) : class_922<T, class_591<T>>(
    context,
    VisitorModel(context.method_32167(class_5602.field_27577), limping, still),
    SHADOW_RADIUS * widthScale,
) {
    /**
     * The shadow radius passed to the superclass is SHADOW_RADIUS times widthScale, so a width
     * factor of 2 gives a radius of 1.0.
     */
    companion object {
        /** Base render scale applied before the width and height factors. */
        private const val PLAYER_SCALE = 0.9375f

        /** Base shadow radius, scaled by the width factor. */
        private const val SHADOW_RADIUS = 0.5f

        /** Leg cycle frequency used to time the limp. */
        private const val LEG_CYCLE = 0.6662f

        /** How much of the normal swing the stiff leg keeps. */
        private const val STIFF_LEG = 0.35f

        /** How far the body dips on the limping step. */
        private const val LIMP_DIP = 0.06f

        /**
         * Lean angle reached when the ache factor is 1; smaller factors lean proportionally less.
         */
        private const val LIMP_LEAN_DEGREES = 4f

        /**
         * Links each entity type to its renderer setup: THE_MINER limps at default scale, while
         * USEFUL_OWNER takes its entity's scale factors and holds still.
         */
        fun init() {
            EntityRendererRegistry.register(ModEntities.THE_MINER) { ctx ->
                VisitorRenderer(
                    ctx,
                    Dioriteisntuseless.id("textures/entity/the_miner.png"),
                    limping = true,
                )
            }
            EntityRendererRegistry.register(ModEntities.USEFUL_OWNER) { ctx ->
                VisitorRenderer(
                    ctx,
                    Dioriteisntuseless.id("textures/entity/useful_owner.png"),
                    widthScale = UsefulOwnerEntity.WIDTH_SCALE,
                    heightScale = UsefulOwnerEntity.HEIGHT_SCALE,
                    still = true,
                )
            }
        }
    }

    /**
     * Every entity drawn by one renderer instance uses the single texture given at construction.
     */
    override fun method_3931(entity: T): class_2960 = texture

    override fun method_4042(entity: T, matrices: class_4587, amount: Float) {
        // With default factors each axis is scaled by 0.9375. X and Z both use widthScale, so
        // width changes keep the footprint square.
        matrices.method_22905(PLAYER_SCALE * widthScale, PLAYER_SCALE * heightScale, PLAYER_SCALE * widthScale)
    }

    override fun method_4058(entity: T, matrices: class_4587, ageInTicks: Float, bodyYaw: Float, tickDelta: Float) {
        super.method_4058(entity, matrices, ageInTicks, bodyYaw, tickDelta)
        // The base rotation always runs first, and non-limping renderers add nothing to it.
        if (!limping) return

        // Dip and lean on one half of the leg cycle, scaled by walking speed.
        val speed = entity.field_42108.method_48570(tickDelta).coerceAtMost(1f)
        // Speed is capped at 1 and a standing entity gets no dip or lean.
        if (speed <= 0f) return

        // Only the negative half of the sine counts, so the other half of each cycle gives zero.
        // Example: a sine of -1 at speed 0.5 gives an ache of 0.5, a dip of 0.03 and a lean of 2
        // degrees.
        val ache = maxOf(0f, -class_3532.method_15374(entity.field_42108.method_48572(tickDelta) * LEG_CYCLE)) * speed
        matrices.method_22904(0.0, -(LIMP_DIP * ache).toDouble(), 0.0)
        matrices.method_22907(class_7833.field_40718.rotationDegrees(LIMP_LEAN_DEGREES * ache))
    }

    override fun method_4055(entity: T) = false

    override fun method_4054(
        entity: T,
        yaw: Float,
        partialTicks: Float,
        matrices: class_4587,
        vertexConsumers: class_4597,
        light: Int,
    ) {
        // The normal entity render finishes before the bubbles are drawn.
        super.method_4054(entity, yaw, partialTicks, matrices, vertexConsumers, light)
        if (entity is TheMinerEntity) {
            MinerBubbles.render(entity, matrices, vertexConsumers, partialTicks, field_4676, method_3932())
        }
    }

    /**
     * Wide-armed player model that can stiffen the right leg for a limp
     * or hold arms and legs still.
     */
    @Environment(EnvType.CLIENT)
    private class VisitorModel<T : class_1309>(
        root: class_630,
        private val limping: Boolean,
        private val still: Boolean,
    ) : class_591<T>(root, false) {

        override fun method_17087(
            entity: T,
            limbSwing: Float,
            limbSwingAmount: Float,
            ageInTicks: Float,
            netHeadYaw: Float,
            headPitch: Float,
        ) {
            // The normal animation is computed first; the changes below overwrite parts of it, so
            // they must come after this call.
            super.method_17087(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch)
            if (limping) {
                // A swing of 1.0 becomes 0.35. The stiffened pose is then copied onto field_3479
                // so the paired part follows it.
                field_3392.field_3654 *= STIFF_LEG
                field_3479.method_17138(field_3392)
            }

            // The arms lose all three rotations but the legs only their pitch. The copies at the
            // end must follow the zeroing, or the paired parts would keep the swing.
            if (still) {
                for (arm in listOf(field_3401, field_27433)) {
                    arm.field_3654 = 0f
                    arm.field_3675 = 0f
                    arm.field_3674 = 0f
                }
                field_3392.field_3654 = 0f
                field_3397.field_3654 = 0f
                field_3486.method_17138(field_3401)
                field_3484.method_17138(field_27433)
                field_3479.method_17138(field_3392)
                field_3482.method_17138(field_3397)
            }
        }
    }
}

/*
 * Keeps one client-side miner note and shows it as a fading HUD panel. Packets received through
 * init set or hide the stored note. Each end-of-tick call eases alpha toward 1 or 0 and drops the
 * note once it has faded out. Each HUD render blends the last two alpha values and draws the
 * panel. The note, the hidden flag and both alpha values are shared by these callbacks and are
 * reset on disconnect, and nothing happens until init has registered the callbacks.
 */
package renlera.dioriteisntuseless.client.entity

import renlera.dioriteisntuseless.network.MinerNotePacket
import renlera.dioriteisntuseless.registry.ModItems

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.minecraft.class_1297
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3532
import net.minecraft.class_5481

/**
 * Draws the miner's job note as a small parchment-style HUD panel in the
 * top-left corner.
 *
 * The panel fades in while the player is near the miner and fades out when the
 * player moves away, the miner is gone, or a note with an empty body hides it.
 */
@Environment(EnvType.CLIENT)
object MinerFavorNote {
    /**
     * Squared before comparing with method_5858's result, so the limit is 8 * 8 = 64.
     */
    private const val NEAR_DISTANCE = 8.0
    private const val FADE_STEP = 0.15f
    private const val MARGIN = 4
    private const val TEXT_WIDTH = 160
    private const val PADDING = 5
    private const val LINE_HEIGHT = 10

    private const val PAPER = 0xE8DCB4
    private const val EDGE = 0x8C7A52
    private const val INK = 0x3A2E1C

    /**
     * Holds the last non-empty note and is kept while hidden so the fade-out can still draw it;
     * only tick or disconnect clear it.
     */
    private var note: MinerNotePacket? = null
    private var hidden = false
    private var alpha = 0f
    /**
     * Alpha from the previous tick; draw interpolates from this to alpha by the partial tick.
     */
    private var alphaO = 0f

    fun init() {
        ClientPlayNetworking.registerGlobalReceiver(MinerNotePacket.TYPE) { packet, _, _ ->
            // An empty body hides the note currently shown for the same miner.
            if (packet.body.string.isEmpty()) {
                // A hide whose minerId differs from the stored note's is ignored, so the stored
                // note stays visible.
                if (note?.minerId == packet.minerId) hidden = true
            } else {
                // A new note replaces the previous one at once, even mid-fade, and clears hidden.
                note = packet
                hidden = false
            }
        }

        ClientTickEvents.END_CLIENT_TICK.register { minecraft -> tick(minecraft) }
        // Clears all state so a note from one session never appears in the next.
        ClientPlayConnectionEvents.DISCONNECT.register { _, _ ->
            note = null
            hidden = false
            alpha = 0f
            alphaO = 0f
        }
        HudRenderCallback.EVENT.register { graphics, partialTick -> draw(graphics, partialTick) }
    }

    private fun tick(minecraft: class_310) {
        // Saved before alpha changes so draw can blend across this tick.
        alphaO = alpha
        val target = if (note != null && !hidden && minerNear(minecraft)) 1f else 0f
        // Each tick moves alpha 0.15 toward the target, never past it; fading in from 0 takes 7
        // ticks (1.05 clamped to 1).
        alpha = if (alpha < target) (alpha + FADE_STEP).coerceAtMost(1f)
        else (alpha - FADE_STEP).coerceAtLeast(target)

        // The note is dropped only when it has fully faded and is hidden or its miner can't be
        // found; a note that faded because the player walked away is kept and fades back in on
        // return.
        if (alpha == 0f && note != null && (hidden || miner(minecraft) == null)) {
            note = null
            hidden = false
        }
    }

    private fun miner(minecraft: class_310): class_1297? {
        val note = note ?: return null
        // Returns null when there is no note, field_1687 is null, the lookup by minerId finds
        // nothing, or method_31481 is true.
        return minecraft.field_1687?.method_8469(note.minerId)?.takeIf { !it.method_31481() }
    }

    private fun minerNear(minecraft: class_310): Boolean {
        val player = minecraft.field_1724 ?: return false
        val miner = miner(minecraft) ?: return false
        return miner.method_5858(player) <= NEAR_DISTANCE * NEAR_DISTANCE
    }

    private fun draw(graphics: class_332, partialTick: Float) {
        val note = note ?: return
        // For example, alphaO 0.3, alpha 0.45 and partialTick 0.5 give 0.375, so alphaByte is 95.
        val alpha = class_3532.method_16439(partialTick, alphaO, this.alpha)
        val alphaByte = (alpha * 255).toInt()
        // Below 5 out of 255 the panel is not drawn at all.
        if (alphaByte < 5) return

        val minecraft = class_310.method_1551()
        val font = minecraft.field_1772

        val lines = mutableListOf<class_5481>()
        if (note.header.string.isNotEmpty()) {
            lines += font.method_1728(note.header, TEXT_WIDTH)
        }
        lines += font.method_1728(note.body, TEXT_WIDTH)
        if (note.amount > 0) {
            // With liveCrystals the count comes from the local player via method_18861, or 0
            // without a player; otherwise the server-sent progress is used.
            val crystals = if (note.liveCrystals) {
                minecraft.field_1724?.method_31548()?.method_18861(ModItems.DIORITE_CRYSTAL) ?: 0
            } else {
                note.progress
            }
            val progress = class_2561.method_43469(
                "note.dioriteisntuseless.miner.progress",
                crystals.coerceAtMost(note.amount), note.amount, note.reward,
            )
            lines += font.method_1728(progress, TEXT_WIDTH)
        }
        if (lines.isEmpty()) return

        // Widest line plus 5 padding on each side; height is 10 per line minus 1 plus padding, so
        // 3 lines give 10 + 30 - 1 = 39.
        val width = lines.maxOf { font.method_30880(it) } + PADDING * 2
        val height = PADDING * 2 + lines.size * LINE_HEIGHT - 1
        val x = PADDING
        val y = PADDING
        // alphaByte in the top byte turns each 24-bit colour constant into ARGB, so border, paper
        // and ink fade together.
        val fill = alphaByte shl 24

        // Drawn first and one pixel larger on every side, so the paper covers all but a one-pixel
        // outline.
        graphics.method_25294(
            x - 1, y - 1,
            x + width + 1, y + height + 1,
            fill or EDGE,
        )
        graphics.method_25294(x, y, x + width, y + height, fill or PAPER)

        lines.forEachIndexed { index, line ->
            graphics.method_51430(
                font,
                line,
                x + PADDING,
                y + PADDING + index * LINE_HEIGHT,
                fill or INK,
                false,
            )
        }
    }
}

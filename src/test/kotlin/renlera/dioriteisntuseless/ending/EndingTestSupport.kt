package renlera.dioriteisntuseless.ending

import host.Host
import net.minecraft.class_1304
import net.minecraft.class_1799
import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_2767
import renlera.dioriteisntuseless.registry.ModItems
import renlera.dioriteisntuseless.registry.ModSounds

/** Wears out one Dioritine Axe the way a player does: a one-log tree at a time, until it breaks. */
fun wearOutAxe(host: Host) {
    val player = host.player
    player.method_5673(class_1304.field_6173, class_1799(ModItems.DIORITINE_AXE))
    val pos = class_2338(3, 64, 3)
    while (!player.method_6047().method_7960()) {
        host.server.method_30002().method_8652(pos, class_2246.field_10431.method_9564(), 3)
        player.field_13974.method_14266(pos)
    }
}

/** The Owner's static sounds sent to the player so far. */
fun staticSounds(host: Host) =
    host.player.field_13987.sent.filterIsInstance<class_2767>().filter { it.sound.comp_349() == ModSounds.OWNER_STATIC }

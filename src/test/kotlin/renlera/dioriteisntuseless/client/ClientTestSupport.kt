package renlera.dioriteisntuseless.client

import host.Host
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_3468
import renlera.dioriteisntuseless.registry.ModItems
import renlera.dioriteisntuseless.StartTestSupport

/** The client tests' start: a temp game folder, a fresh world per test, the one stand-in client. */
object ClientTestSupport {
    val client: class_310 get() = class_310.method_1551()

    /** Starts a server on a fresh world, joins the player and lets the client connect. */
    fun start(): Host = StartTestSupport.start().also { it.tick(1) }

    /** Awards the BROKEN stat of [count] Dioritine pickaxes, as a pickaxe wearing out does. */
    fun wearOut(player: class_3222, count: Int) = repeat(count) {
        player.method_7259(class_3468.field_15383.method_14956(ModItems.DIORITINE_PICKAXE))
    }
}

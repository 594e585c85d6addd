/*
 * Registers the mod's five items as this object's vals are initialised, so the first access to any
 * member, such as init, registers all of them in declaration order. Each val holds the item that
 * register returns.
 */
package renlera.dioriteisntuseless.registry

import renlera.dioriteisntuseless.Dioriteisntuseless
import renlera.dioriteisntuseless.item.DioritineAxeItem
import renlera.dioriteisntuseless.item.DioritinePickaxeItem
import renlera.dioriteisntuseless.item.MinerJobPaperItem
import net.minecraft.class_1792
import net.minecraft.class_2378
import net.minecraft.class_7923

/**
 * The mod's items.
 */
object ModItems {
    /**
     * A plain item with default properties; the furnace tests treat it specially.
     */
    val DIORITE_CRYSTAL: class_1792 = register("diorite_crystal", class_1792(class_1792.class_1793()))

    val DIORITINE_INGOT: class_1792 = register("dioritine_ingot", class_1792(class_1792.class_1793()))

    /** Both tools take their durability from DioritineTier. */
    val DIORITINE_AXE: class_1792 = register("dioritine_axe", DioritineAxeItem(class_1792.class_1793()))

    val DIORITINE_PICKAXE: class_1792 = register("dioritine_pickaxe", DioritinePickaxeItem(class_1792.class_1793()))

    val MINER_JOB_PAPER: class_1792 = register("miner_job_paper", MinerJobPaperItem(class_1792.class_1793()))

    /**
     * Registers the item under the mod's id for name and returns it, so each val holds the
     * registered instance.
     */
    private fun register(name: String, item: class_1792): class_1792 =
        class_2378.method_10230(class_7923.field_41178, Dioriteisntuseless.id(name), item)

    /** Empty; calling it loads this object and so registers the items. */
    fun init() {}
}

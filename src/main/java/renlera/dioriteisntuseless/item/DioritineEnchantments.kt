package renlera.dioriteisntuseless.item

import renlera.dioriteisntuseless.config.ModConfig
import renlera.dioriteisntuseless.registry.ModItems
import net.minecraft.class_1799
import net.minecraft.class_1887
import net.minecraft.class_1893

/**
 * Enforces config.axe.restrict_enchantments for Dioritine Axe and Pickaxe:
 * while enabled, only the enchantments in ALLOWED may be applied to them.
 */
object DioritineEnchantments {

    private val ALLOWED: Set<class_1887> by lazy {
        setOf(class_1893.field_9131, class_1893.field_9101)
    }

    /**
     * The config flag is read on every call, and only the two Dioritine tools can ever be
     * restricted.
     */
    @JvmStatic
    fun isRestricted(stack: class_1799): Boolean =
        (stack.method_31574(ModItems.DIORITINE_AXE) ||
         stack.method_31574(ModItems.DIORITINE_PICKAXE)) &&
        ModConfig.current.axe.restrictEnchantments

    /**
     * Unrestricted stacks accept any enchantment; otherwise membership in ALLOWED decides.
     */
    @JvmStatic
    fun isAllowed(stack: class_1799, enchantment: class_1887): Boolean =
        if (!isRestricted(stack)) true else enchantment in ALLOWED
}

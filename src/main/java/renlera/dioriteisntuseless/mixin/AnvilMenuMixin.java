package renlera.dioriteisntuseless.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import renlera.dioriteisntuseless.item.DioritineAxeItem;
import renlera.dioriteisntuseless.item.DioritineEnchantments;
import renlera.dioriteisntuseless.item.DioritinePickaxeItem;

import java.util.Map;

import net.minecraft.class_1661;
import net.minecraft.class_1706;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_3914;
import net.minecraft.class_3917;
import net.minecraft.class_4861;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Anvil rules for Dioritine tools.
 *
 * <p>For a Dioritine tool, a repair also resets its felled-tree and strike counters:
 *
 * <ul>
 *     <li>a repair amount of zero is raised to one when the tool has felled trees or strikes
 *         recorded, so the repair is still offered.</li>
 *     <li>when a repair item is consumed, the result's counters are reset.</li>
 *     <li>only enchantments allowed for the item are accepted, and disallowed ones are stripped
 *         from the result.</li>
 * </ul>
 */
@Mixin(class_1706.class)
public abstract class AnvilMenuMixin extends class_4861 {

    @Shadow
    private int field_7776;

    /**
     * Exists only so the class compiles against its superclass. It is private and nothing here
     * calls it.
     */
    private AnvilMenuMixin(class_3917<?> type, int containerId, class_1661 inventory, class_3914 access) {
        super(type, containerId, inventory, access);
    }

    /**
     * Only the first Math.min result in method_24928 is touched (ordinal 0). Any later min calls
     * keep their values.
     */
    @ModifyExpressionValue(
            method = "method_24928",
            at = @At(value = "INVOKE", target = "Ljava/lang/Math;min(II)I", ordinal = 0))
    private int dioriteisntuseless$repairToResetTrees(int repairAmount) {
        // A positive amount passes through unchanged, so ordinary repairs cost the same.
        if (repairAmount > 0) {
            return repairAmount;
        }
        // Slot 0 is read as the tool whose recorded counters decide the bump from zero to one.
        class_1799 tool = field_22480.method_5438(0);
        // A recorded counter is reason enough to allow the repair.
        return DioritineAxeItem.hasFelledTrees(tool) || DioritinePickaxeItem.hasStrikes(tool) ? 1 : repairAmount;
    }

    /**
     * index 1 is the stack argument of method_5447, so the reset lands on the result before it is
     * placed.
     */
    @ModifyArg(
            method = "method_24928",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1731;method_5447(ILnet/minecraft/class_1799;)V"),
            index = 1)
    private class_1799 dioriteisntuseless$resetTreesOnRepair(class_1799 result) {
        // Only reset when the repair actually consumes repair items
        if (field_7776 > 0) {
            // Both counters are cleared whichever Dioritine tool the result is.
            DioritineAxeItem.resetFelledTrees(result);
            DioritinePickaxeItem.resetStrikes(result);
        }
        return result;
    }

    /**
     * Wraps every method_8192 call in method_24928. The allowance test runs first and
     * short-circuits, so a disallowed enchantment never reaches the original check.
     */
    @WrapOperation(
            method = "method_24928",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1887;method_8192(Lnet/minecraft/class_1799;)Z"))
    private boolean dioriteisntuseless$onlyAllowedEnchantments(class_1887 enchantment, class_1799 stack,
                                                               Operation<Boolean> original) {
        return DioritineEnchantments.isAllowed(stack, enchantment) && original.call(enchantment, stack);
    }

    /**
     * index 0 is the enchantment map, edited in place before it is applied to the result. removeIf
     * on keySet removes whole entries and needs a mutable map.
     */
    @ModifyArg(
            method = "method_24928",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1890;method_8214(Ljava/util/Map;Lnet/minecraft/class_1799;)V"),
            index = 0)
    private Map<class_1887, Integer> dioriteisntuseless$stripDisallowed(Map<class_1887, Integer> enchantments,
                                                                         class_1799 result) {
        // Unrestricted results skip the per-entry check and keep every enchantment.
        if (DioritineEnchantments.isRestricted(result)) {
            enchantments.keySet().removeIf(enchantment -> !DioritineEnchantments.isAllowed(result, enchantment));
        }
        return enchantments;
    }
}

/*
 * Narrows the method_8192 check made inside method_13241, so an enchantment must also pass
 * DioritineEnchantments.isAllowed for the stack. A disallowed enchantment then fails the check
 * exactly as an incompatible one would.
 */
package renlera.dioriteisntuseless.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import renlera.dioriteisntuseless.item.DioritineEnchantments;

import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_3048;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * {@code /enchant}, limited to the allowed enchantments.
 */
@Mixin(class_3048.class)
public abstract class EnchantCommandMixin {

    @WrapOperation(
            method = "method_13241",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1887;method_8192(Lnet/minecraft/class_1799;)Z"))
    private static boolean dioriteisntuseless$onlyAllowedEnchantments(class_1887 enchantment, class_1799 stack,
                                                                      Operation<Boolean> original) {
        // isAllowed runs first; when it returns false, the && short-circuits and the original
        // check is never called.
        return DioritineEnchantments.isAllowed(stack, enchantment) && original.call(enchantment, stack);
    }
}

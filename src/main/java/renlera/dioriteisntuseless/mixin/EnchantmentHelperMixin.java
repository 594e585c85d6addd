/*
 * Filters the list that method_8229 returns. For a stack that DioritineEnchantments.isRestricted
 * accepts, every entry whose field_9093 is not allowed for that stack is dropped; unrestricted
 * stacks get the untouched list back.
 */
package renlera.dioriteisntuseless.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import renlera.dioriteisntuseless.item.DioritineEnchantments;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1889;
import net.minecraft.class_1890;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Enchanting table offers, filtered to the allowed enchantments.
 */
@Mixin(class_1890.class)
public abstract class EnchantmentHelperMixin {

    @ModifyReturnValue(method = "method_8229", at = @At("RETURN"))
    private static List<class_1889> dioriteisntuseless$filterTableOffers(List<class_1889> original,
                                                                         @Local(argsOnly = true) class_1799 stack) {
        // Unrestricted stacks return early with the original list object and no copy is made.
        if (!DioritineEnchantments.isRestricted(stack)) {
            return original;
        }
        // Filtering works on a copy, so the list produced by method_8229 itself is left
        // unmodified.
        List<class_1889> filtered = new ArrayList<>(original);
        filtered.removeIf(instance -> !DioritineEnchantments.isAllowed(stack, instance.field_9093));
        return filtered;
    }
}

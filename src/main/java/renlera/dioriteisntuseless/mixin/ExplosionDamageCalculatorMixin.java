/*
 * Rewrites the value of the method_9520 call inside method_29555. When the state argument
 * satisfies method_27852 for class_2246.field_10508, DioriteStats.explosionResistance(original)
 * replaces it; other states pass through unchanged.
 */
package renlera.dioriteisntuseless.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;

import renlera.dioriteisntuseless.block.DioriteStats;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_5362;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Explosion resistance of diorite, adjusted where explosions read it.
 */
@Mixin(class_5362.class)
public abstract class ExplosionDamageCalculatorMixin {

    @ModifyExpressionValue(
            method = "method_29555",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2248;method_9520()F"))
    private float dioriteisntuseless$dioriteResistance(float original, @Local(argsOnly = true) class_2680 state) {
        // The state is captured with @Local(argsOnly = true) because this handler otherwise
        // receives only the wrapped value.
        return state.method_27852(class_2246.field_10508) ? DioriteStats.explosionResistance(original) : original;
    }
}

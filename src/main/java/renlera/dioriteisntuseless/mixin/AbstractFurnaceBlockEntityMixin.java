package renlera.dioriteisntuseless.mixin;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.class_1860;
import net.minecraft.class_2609;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Smelt yield by result, not ingredient.
 *
 * <p>When the output slot already holds the result, it grows by the recipe result's count
 * instead of by one.
 */
@Mixin(class_2609.class)
public abstract class AbstractFurnaceBlockEntityMixin {

    /**
     * Replaces the argument of every method_7933 call inside method_11203, so the stack grows by
     * the recipe result's count rather than by the amount vanilla passed.
     */
    @ModifyArg(
            method = "method_11203",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;method_7933(I)V"))
    private static int dioriteisntuseless$growByResultCount(int amount,
                                                            @Local(argsOnly = true)
                                                            class_5455 registryAccess,
                                                            @Local(argsOnly = true)
                                                            class_1860<?> recipe) {
        // The recipe and registry access come from method_11203's own parameters. A result count
        // of 4 turns a stack of 10 into 14, not 11.
        return recipe.method_8110(registryAccess).method_7947();
    }
}

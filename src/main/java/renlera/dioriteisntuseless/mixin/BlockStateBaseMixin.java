/*
 * Post-processes the float that method_26214 returns for this state: when method_26204() returns
 * class_2246.field_10508, the value goes through DioriteStats.hardness(original) and its result is
 * returned, while every other block keeps the vanilla value.
 */
package renlera.dioriteisntuseless.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import renlera.dioriteisntuseless.block.DioriteStats;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Destroy speed of diorite, adjusted on the block state's getter.
 */
@Mixin(class_4970.class_4971.class)
public abstract class BlockStateBaseMixin {

    @Shadow
    public abstract class_2248 method_26204();

    @ModifyReturnValue(method = "method_26214", at = @At("RETURN"))
    private float dioriteisntuseless$dioriteHardness(float original) {
        // The comparison is by reference, so only that exact block instance is affected.
        return method_26204() == class_2246.field_10508 ? DioriteStats.hardness(original) : original;
    }
}

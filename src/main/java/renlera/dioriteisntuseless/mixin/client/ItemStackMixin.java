/*
 * On the client only, every text component returned by method_7964 is passed with this stack to
 * NonsenseNames.displayName, and whatever that returns becomes the result.
 */
package renlera.dioriteisntuseless.mixin.client;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import renlera.dioriteisntuseless.client.abuse.NonsenseNames;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Item display names, replaced on the client only.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    @ModifyReturnValue(method = "method_7964", at = @At("RETURN"))
    private class_2561 dioriteisntuseless$nonsenseName(class_2561 original) {
        // The cast through Object hands the helper this stack itself.
        return NonsenseNames.displayName((class_1799) (Object) this, original);
    }
}

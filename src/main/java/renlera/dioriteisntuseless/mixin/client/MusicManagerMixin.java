/*
 * While AbuseAmbience.blocksMusic() is true, method_18669 is cancelled at HEAD so its vanilla body
 * never runs. Before that, method_4859 is called if field_5574 is set; when blocksMusic() is
 * false, the method proceeds normally.
 */
package renlera.dioriteisntuseless.mixin.client;

import renlera.dioriteisntuseless.client.abuse.AbuseAmbience;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1113;
import net.minecraft.class_1142;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Music stays off while the abuse ambience blocks it.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1142.class)
public abstract class MusicManagerMixin {

    @Shadow
    @Nullable
    private class_1113 field_5574;

    @Shadow
    public abstract void method_4859();

    @Inject(method = "method_18669", at = @At("HEAD"), cancellable = true)
    private void dioriteisntuseless$silenceForAmbience(CallbackInfo ci) {
        if (!AbuseAmbience.blocksMusic()) {
            return;
        }
        // Stop whatever is playing right now.
        if (field_5574 != null) {
            method_4859();
        }
        // Cancellation also happens when field_5574 is null, so a blocked call never reaches the
        // vanilla body.
        ci.cancel();
    }
}

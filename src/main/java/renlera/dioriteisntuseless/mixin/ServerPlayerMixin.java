/*
 * Hooks method_7342 at HEAD. For a positive amount it notifies WornOutAdvancements and then
 * OwnerStatue with this player and the stat, in that order.
 */
package renlera.dioriteisntuseless.mixin;

import renlera.dioriteisntuseless.abuse.visitor.OwnerStatue;
import renlera.dioriteisntuseless.advancement.WornOutAdvancements;

import net.minecraft.class_3222;
import net.minecraft.class_3445;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Passes every positive stat award to the worn-out advancements and the Owner's statue.
 */
@Mixin(class_3222.class)
public abstract class ServerPlayerMixin {

    @Inject(method = "method_7342(Lnet/minecraft/class_3445;I)V", at = @At("HEAD"))
    private void dioriteisntuseless$onStatAwarded(class_3445<?> stat, int amount, CallbackInfo ci) {
        // Zero or negative awards reach neither listener.
        if (amount <= 0) {
            return;
        }
        // The cast through Object lets the mixin refer to itself as class_3222, the type it is
        // merged into.
        WornOutAdvancements.onStatAwarded((class_3222) (Object) this, stat);
        OwnerStatue.onStatAwarded((class_3222) (Object) this, stat);
    }
}

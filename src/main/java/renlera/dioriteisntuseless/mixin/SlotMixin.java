/*
 * Makes method_7674 return false, skipping the vanilla body, when this slot is a class_1719 and
 * DioriteUselessness.blocksFurnaceTake rejects the player with the slot's current stack. Otherwise
 * the original logic runs.
 */
package renlera.dioriteisntuseless.mixin;

import renlera.dioriteisntuseless.abuse.DioriteUselessness;

import net.minecraft.class_1657;
import net.minecraft.class_1719;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Furnace output slots refuse a take when {@link DioriteUselessness} blocks it.
 */
@Mixin(class_1735.class)
public abstract class SlotMixin {

    @Shadow
    public abstract class_1799 method_7677();

    @Inject(method = "method_7674", at = @At("HEAD"), cancellable = true)
    private void dioriteisntuseless$noCrystalsForTheAbuser(class_1657 player, CallbackInfoReturnable<Boolean> cir) {
        // The instanceof test limits the rule to class_1719 slots, because the mixin applies to
        // every class_1735.
        if ((Object) this instanceof class_1719 && DioriteUselessness.blocksFurnaceTake(player, method_7677())) {
            cir.setReturnValue(false);
        }
    }
}

/*
 * Forwards each stack passed to method_7669 of this slot class to MinerVisits.onFurnaceTake,
 * together with the slot's player held in field_7818. The hook runs at HEAD, before the vanilla
 * body, so it sees the stack exactly as passed in.
 */
package renlera.dioriteisntuseless.mixin;

import renlera.dioriteisntuseless.abuse.visitor.MinerVisits;

import net.minecraft.class_1657;
import net.minecraft.class_1719;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Reports each take from a furnace output slot to the miner visits.
 */
@Mixin(class_1719.class)
public abstract class FurnaceResultSlotMixin {

    @Shadow
    @Final
    private class_1657 field_7818;

    @Inject(method = "method_7669", at = @At("HEAD"))
    private void dioriteisntuseless$onTaken(class_1799 stack, CallbackInfo ci) {
        MinerVisits.onFurnaceTake(field_7818, stack);
    }
}

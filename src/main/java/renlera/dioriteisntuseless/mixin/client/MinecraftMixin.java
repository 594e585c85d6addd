package renlera.dioriteisntuseless.mixin.client;

import renlera.dioriteisntuseless.client.abuse.CreditsGate;
import renlera.dioriteisntuseless.client.warning.WarningGate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Every screen being opened passes through the warning and credits gates.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftMixin {

    /**
     * The argument is replaced at HEAD, so the rest of method_1507 opens whatever the gates return
     * rather than the screen it was given.
     */
    @ModifyVariable(method = "method_1507", at = @At("HEAD"), argsOnly = true)
    private class_437 dioriteisntuseless$replaceScreen(class_437 screen) {
        // The warning gate sees the screen first; the credits gate sees its result.
        return CreditsGate.intercept(WarningGate.intercept(screen));
    }
}

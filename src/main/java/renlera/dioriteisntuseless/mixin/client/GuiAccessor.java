/*
 * Exposes the private int field_2040 of class_329 through a generated getter, read by casting a
 * class_329 instance to this interface.
 */
package renlera.dioriteisntuseless.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Read access to the GUI's tool highlight timer.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public interface GuiAccessor {

    @Accessor("field_2040")
    int dioriteisntuseless$getToolHighlightTimer();
}

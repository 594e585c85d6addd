/*
 * Generates a setter for field_8012 on class_1792. @Mutable removes the final modifier so the
 * field can be assigned after construction.
 */
package renlera.dioriteisntuseless.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Write access to an item's max damage.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1792.class)
public interface ItemAccessor {

    @Mutable
    @Accessor("field_8012")
    void dioriteisntuseless$setMaxDamage(int maxDamage);
}

package com.dorvelio.magichud.mixin;

import com.dorvelio.magichud.MagicHudClient;
import com.dorvelio.magichud.hud.ScaledHudModule;
import com.dorvelio.magichud.module.Module;
import com.dorvelio.magichud.module.modules.hud.PotionEffectsHudModule;

import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts Minecraft resolution changes and notifies every HUD
 * {@link ScaledHudModule} and {@link PotionEffectsHudModule} so they
 * can adjust to the new window size.
 *
 * <p>We inject at the TAIL of the resolution-change handler so
 * the new window dimensions are already applied when modules recalculate.</p>
 */
@Mixin(class_310.class)
public class WindowResizeMixin {

    /**
     * TAIL ensures the window already reports the new size when modules recalculate.
     */
    @Inject(method = "method_15993", at = @At("TAIL"))
    private void onResolutionChanged(CallbackInfo ci) {
        MagicHudClient mod = MagicHudClient.getInstance();
        if (mod == null || mod.getModuleManager() == null) return;

        class_310 mc = class_310.method_1551();
        // Scaled width and height from the window, not raw pixel size.
        int newW = mc.method_22683().method_4486();
        int newH = mc.method_22683().method_4502();

        for (Module module : mod.getModuleManager().getAll()) {
            // Only HUD-category modules are repositioned; a potion module outside that category is
            // not notified.
            if (module.getCategory() != Module.Category.HUD) continue;

            if (module instanceof ScaledHudModule scaled) {
                scaled.onScreenResize(newW, newH);
            } else if (module instanceof PotionEffectsHudModule pot) {
                pot.onScreenResize(newW, newH);
            }
        }

        // Persist the updated positions
        mod.getConfigManager().save();
    }
}

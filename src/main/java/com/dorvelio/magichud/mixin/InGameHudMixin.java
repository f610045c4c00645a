/*
 * Injects at the head of method_1753 of class_329 and, on each call, hands the draw context and a
 * partial-tick value to every enabled module in the HUD category. Modules draw in the order getAll
 * returns them. A module that throws is logged by name and skipped, so one failing module does not
 * stop the rest from drawing.
 */
package com.dorvelio.magichud.mixin;

import com.dorvelio.magichud.MagicHudClient;
import com.dorvelio.magichud.module.Module;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders HUD modules into the in-game overlay.
 */
@Mixin(class_329.class)
public class InGameHudMixin {

    @Inject(method = "method_1753", at = @At("HEAD"))
    private void onRenderHud(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        MagicHudClient mod = MagicHudClient.getInstance();
        if (mod == null) return;

        // The partial-tick value is read once per call and shared by all modules drawn in that
        // pass.
        float tickDelta = tickCounter.method_60637(true);

        for (Module module : mod.getModuleManager().getAll()) {
            if (!module.isEnabled()) continue;
            if (module.getCategory() == Module.Category.HUD) {
                try {
                    module.onRenderHud(context, tickDelta);
                } catch (Exception e) {
                    MagicHudClient.LOGGER.error("[Magic HUD] Error rendering module: " + module.getName(), e);
                }
            }
        }
    }
}

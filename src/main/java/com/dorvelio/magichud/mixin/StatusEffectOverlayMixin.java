/*
 * Cancels method_1765 of class_329 at its head whenever any enabled PotionEffectsHudModule is
 * among the registered modules, so that method's body is skipped for that call. Otherwise the hook
 * returns without cancelling and the method runs normally.
 */
package com.dorvelio.magichud.mixin;

import com.dorvelio.magichud.MagicHudClient;
import com.dorvelio.magichud.module.Module;
import com.dorvelio.magichud.module.modules.hud.PotionEffectsHudModule;

import net.minecraft.class_329;
import net.minecraft.class_332;
import net.minecraft.class_9779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hides the vanilla potion-effect icons when the Potion Effects HUD module is
 * active, preventing double-rendering.
 */
@Mixin(class_329.class)
public class StatusEffectOverlayMixin {

    @Inject(method = "method_1765", at = @At("HEAD"), cancellable = true)
    private void magichud$hideVanillaStatusEffects(class_332 context, class_9779 tickCounter, CallbackInfo ci) {
        MagicHudClient mod = MagicHudClient.getInstance();
        // Without a client instance nothing is cancelled and the method runs unchanged.
        if (mod == null) return;

        for (Module module : mod.getModuleManager().getAll()) {
            if (module instanceof PotionEffectsHudModule && module.isEnabled()) {
                // Cancelling works only because the injection is marked cancellable. Returning
                // right away stops the scan at the first match.
                ci.cancel();
                return;
            }
        }
    }
}

/*
 * Injects at the head of method_1574 of class_310 and calls onTick on every enabled module, in the
 * order getAll returns them.
 */
package com.dorvelio.magichud.mixin;

import com.dorvelio.magichud.MagicHudClient;
import com.dorvelio.magichud.module.Module;

import net.minecraft.class_310;
import net.minecraft.class_638;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Dispatches per-tick events to all active modules.
 */
@Mixin(class_310.class)
public class MinecraftMixin {
    @Shadow
    @Nullable
    public class_638 field_1687;

    @Inject(method = "method_1574", at = @At("HEAD"))
    public void onTick(CallbackInfo ci) {
        MagicHudClient mod = MagicHudClient.getInstance();

        for (Module module : mod.getModuleManager().getAll()) {
            if (!module.isEnabled()) continue;
            // No category filter applies here, unlike the HUD render hook: any enabled module is
            // ticked, whatever its category.
            module.onTick();
        }
    }
}

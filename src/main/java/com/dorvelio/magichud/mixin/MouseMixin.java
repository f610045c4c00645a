package com.dorvelio.magichud.mixin;

import com.dorvelio.magichud.util.ClickTracker;

import net.minecraft.class_11910;
import net.minecraft.class_312;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Feeds every mouse button press to the click tracker that the CPS HUD reads.
 */
@Mixin(class_312.class)
public class MouseMixin {

    /**
     * Runs at the head of the mouse-button handler, so clicks count whether or not a screen is
     * open.
     */
    @Inject(method = "method_1601", at = @At("HEAD"))
    private void magichud$countClick(long window, class_11910 input, int action, CallbackInfo ci) {
        // Only presses count; a release or a key-repeat counted too would register one click more
        // than once.
        if (action != GLFW.GLFW_PRESS) return;
        // GLFW numbers the left button 0 and the right 1; every other button is ignored.
        if (input.comp_4801() == 0) {
            ClickTracker.registerLeftClick();
        } else if (input.comp_4801() == 1) {
            ClickTracker.registerRightClick();
        }
    }
}

/*
 * Draws "FPS " in white, followed by the value from method_47599 in a colour chosen by fpsColor.
 * Editor mode shows 60 in the same colour a live 60 gets. getContentWidth measures fpsLabel of the
 * same value, which equals the two drawn pieces placed side by side.
 */
package com.dorvelio.magichud.module.modules.hud;

import com.dorvelio.magichud.HudEditorManager;
import com.dorvelio.magichud.hud.ScaledHudModule;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Displays the current frame-rate with a colour-coded value.
 */
public class FpsHudModule extends ScaledHudModule {

    private static final int CONTENT_H = 9;
    private static final int PREVIEW_FPS = 60;
    /**
     * Equals the colour fpsColor returns for 60 to 119, so the preview matches a live 60.
     */
    private static final int PREVIEW_COLOR = 0xFF22CC44;

    public FpsHudModule() {
        super("FPS HUD", "Displays current FPS.", 10, 100);
    }

    private String fpsLabel(int fps) { return "FPS " + fps; }

    @Override
    protected int getContentWidth() {
        class_310 mc = class_310.method_1551();
        // Measured on each call, so a change in digit count resizes the box.
        int fps = HudEditorManager.isInEditorMode() ? PREVIEW_FPS : safeGetFps(mc);
        return mc.field_1772.method_1727(fpsLabel(fps));
    }

    @Override
    protected int getContentHeight() { return CONTENT_H; }

    @Override
    protected void renderContent(class_332 ctx, int cx, int cy, float s, float tickDelta) {
        class_310 mc = class_310.method_1551();
        class_327 tr = mc.field_1772;

        int fps;
        int color;
        if (HudEditorManager.isInEditorMode()) {
            fps = PREVIEW_FPS;
            color = PREVIEW_COLOR;
        } else {
            fps = safeGetFps(mc);
            color = fpsColor(fps);
        }

        // "FPS" label in white, number in green/yellow/red
        String label = "FPS ";
        // The number starts where the measured label, trailing space included, ends.
        int labelW = tr.method_1727(label);
        ctx.method_51433(tr, label, cx, cy, 0xFFFFFFFF, false);
        ctx.method_51433(tr, String.valueOf(fps), cx + labelW, cy, color, false);
    }

    private int safeGetFps(class_310 mc) {
        // Any exception reads as 0, which fpsColor then shows in the lowest, red band.
        try { return mc.method_47599(); }
        catch (Exception e) { return 0; }
    }

    private int fpsColor(int fps) {
        // Thresholds are checked top-down, so 75 passes the 120 and 60 checks and lands in the 60
        // band.
        if (fps >= 120) return 0xFF44EE66;
        if (fps >= 60)  return 0xFF22CC44;
        if (fps >= 30)  return 0xFFEEAA00;
        return 0xFFEE3333;
    }
}

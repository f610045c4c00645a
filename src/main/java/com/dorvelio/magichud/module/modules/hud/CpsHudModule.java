/*
 * Draws the left and right click rates from ClickTracker as one white line, "left | right". In
 * editor mode the fixed values 12 and 8 are shown instead. getContentWidth measures the same
 * string that getDisplayText builds for rendering, so the box width follows the text each time it
 * is asked.
 */
package com.dorvelio.magichud.module.modules.hud;

import com.dorvelio.magichud.HudEditorManager;
import com.dorvelio.magichud.hud.ScaledHudModule;
import com.dorvelio.magichud.util.ClickTracker;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Shows Clicks Per Second for left and right mouse buttons
 * as "left | right" (e.g. "12 | 8").
 */
public class CpsHudModule extends ScaledHudModule {

    /**
     * Height of the single text line.
     */
    private static final int CONTENT_H = 9;
    private static final int PREVIEW_LEFT = 12;
    private static final int PREVIEW_RIGHT = 8;

    public CpsHudModule() {
        super("CPS HUD", "Shows clicks per second.", 10, 180);
    }

    @Override
    protected int getContentWidth() {
        class_327 tr = class_310.method_1551().field_1772;
        return tr.method_1727(getDisplayText());
    }

    @Override
    protected int getContentHeight() {
        return CONTENT_H;
    }

    @Override
    protected void renderContent(class_332 ctx, int cx, int cy, float s, float tickDelta) {
        class_327 tr = class_310.method_1551().field_1772;
        ctx.method_51433(tr, getDisplayText(), cx, cy, 0xFFFFFFFF, false);
    }

    private String getDisplayText() {
        // The width changes with digit count: "9 | 8" is narrower than "12 | 8".
        int left = HudEditorManager.isInEditorMode() ? PREVIEW_LEFT : ClickTracker.getLeftCps();
        int right = HudEditorManager.isInEditorMode() ? PREVIEW_RIGHT : ClickTracker.getRightCps();
        return left + " | " + right;
    }
}

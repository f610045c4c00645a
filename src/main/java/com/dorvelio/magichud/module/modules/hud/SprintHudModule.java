/*
 * Shows the text "Sprint Toggled" while the module is enabled, and also in editor mode so it can
 * be placed. On each tick with field_1687 and field_1724 present, onTick copies the enabled state
 * into showStatus, which shouldRender reads. It also calls method_5728 on the player with the
 * result of field_3913.method_20622(). The width comes from measuring the fixed text with the
 * font.
 */
package com.dorvelio.magichud.module.modules.hud;

import com.dorvelio.magichud.HudEditorManager;
import com.dorvelio.magichud.hud.ScaledHudModule;

import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

    public class SprintHudModule extends ScaledHudModule {

        private static final String STATUS_TEXT = "Sprint Toggled";
        private static final int    CONTENT_H   = 10;
        /**
         * Only onTick changes this, so it keeps its last value on ticks that return early.
         */
        boolean showStatus = false;

        public SprintHudModule() {
            super("Sprint Toggled", "Shows when toggle sprint is active.", 10, 10);
        }

        @Override
        public boolean shouldRender() {
            return HudEditorManager.isInEditorMode() || showStatus;
        }

        @Override
        protected int getContentWidth() {
            return class_310.method_1551().field_1772.method_1727(STATUS_TEXT);
        }

        @Override
        protected int getContentHeight() { return CONTENT_H; }

        @Override
        public void onTick() {
            class_310 mc = class_310.method_1551();
            // Returns early when field_1687 or field_1724 is null, leaving showStatus and the
            // player untouched.
            if (mc.field_1687 == null || mc.field_1724 == null) return;
            showStatus = this.isEnabled();

            // The result of method_20622() decides the argument passed to method_5728 on every
            // qualifying tick.
            if (mc.field_1724.field_3913.method_20622()) {
                mc.field_1724.method_5728(true);
            } else {
                mc.field_1724.method_5728(false);
            }
        }

        @Override
        protected void renderContent(class_332 ctx, int cx, int cy,
                                     float s, float tickDelta) {
            class_327 tr = class_310.method_1551().field_1772;
            // Drawn 1 unit below cy inside the 10-unit-high content area.
            ctx.method_25303(tr, STATUS_TEXT, cx, cy + 1, 0xFFFFFFFF);
        }
    }

/*
 * Lists the player's active effects as stacked rows inside an optional background box, placed and
 * scaled by the user. Each row shows an optional icon, the name with a Roman level, and the
 * duration below it. getWidth and getHeight turn the icon setting and the row count into screen
 * pixels at the current scale. onRenderHud pushes that scale and draws in unscaled layout units. A
 * drag widget in the bottom-right corner changes the scale while keeping the box centred.
 * effectCount supplies the row count for sizing, hit testing and dragging, and in editor mode it
 * matches the four sample rows.
 */
package com.dorvelio.magichud.module.modules.hud;

import com.dorvelio.magichud.HudEditorManager;
import com.dorvelio.magichud.hud.HudElement;
import com.dorvelio.magichud.hud.IHudModule;
import com.dorvelio.magichud.module.Module;
import com.dorvelio.magichud.setting.BooleanSetting;
import com.dorvelio.magichud.setting.NumberSetting;
import com.dorvelio.magichud.util.HudRenderUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_10799;
import net.minecraft.class_1291;
import net.minecraft.class_1292;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

    public class PotionEffectsHudModule extends Module implements IHudModule {

        // ── Settings ──────────────────────────────────────────────────────────
        public final BooleanSetting showIcon;
        public final BooleanSetting background;
        public final NumberSetting  scale;

        // ── HUD element / scale drag ──────────────────────────────────────────
        private final HudElement hudElement;
        /**
         * Only true between startScaleDrag and stopScaleDrag; updateScaleDrag does nothing
         * otherwise. lastMouseX holds the previous pointer x, so each update applies only the new
         * movement.
         */
        private boolean draggingScale = false;
            private int     lastMouseX     = 0;

            // ── Layout constants (logical pixels at scale=1) ──────────────────
            private static final int ICON_SIZE  = 18;
            /**
             * Each row is 20 high with a 3-pixel gap below it, so rows repeat every 23 units.
             */
            private static final int ROW_H      = 20;
            /**
             * The name sits 1 unit below the row top and the duration 11 units down, giving two
             * text lines per row.
             */
            private static final int NAME_Y_OFF = 1;
            private static final int DUR_Y_OFF  = 11;

            /**
             * Content widths in layout units before padding; 12 is added everywhere for the 6-unit
             * margin on each side (cx = x + 6).
             */
            private static final int CONTENT_W_ICON    = 140;
            private static final int CONTENT_W_NO_ICON = 110;

            public PotionEffectsHudModule() {
                super("Potion Effects",
                        "Shows active potion effects with name and duration.",
                        Category.HUD);
                showIcon   = addSetting(new BooleanSetting("Show Icons",
                        "Display effect icons",        true));
                background = addSetting(new BooleanSetting("Background",
                        "Show background",             true));
                scale      = addSetting(new NumberSetting("Scale",
                        "HUD element size",  1.0, 0.1, 3.0, 0.05));
                hudElement = new HudElement("PotionEffectsHUD", 10, 60);
            }

            @Override public HudElement getHudElement() { return hudElement; }

            /**
             * Converts the boxed setting value to float for the scale push and size maths.
             */
            private float effectiveScale() { return (float)(double) scale.getValue(); }

    @Override
    public int getWidth() {
        int cw = showIcon.getValue() ? CONTENT_W_ICON : CONTENT_W_NO_ICON;
        // With icons at scale 1.5: (140 + 12) * 1.5 = 228 pixels; ceil keeps fractional sizes from
        // cutting off the edge.
        return (int) Math.ceil((cw + 12) * effectiveScale());
    }

    @Override
    public int getHeight() {
        return getHeight(effectCount());
    }

    public int getHeight(int count) {
        // At least one row is counted, so a zero count still gives the box a height.
        int rows       = Math.max(1, count);
        // Four rows: 4*20 + 3*3 = 89, plus 8 for 4 units of top and bottom padding, giving 97 at
        // scale 1.
        int contentH   = rows * ROW_H + (rows - 1) * 3;
        return (int) Math.ceil((contentH + 8) * effectiveScale());
    }

    public void onScreenResize(int newW, int newH) {
        hudElement.onScreenResize(newW, newH);
    }

    // ── Rendering ─────────────────────────────────────────────────────────

    @Override
    public void onRenderHud(class_332 context, float tickDelta) {
        // A disabled module draws nothing and skips the position setup below.
        if (!isEnabled()) return;
        class_310 client = class_310.method_1551();

        // Build list of effects to display (fixed samples in the editor)
        List<class_1293> list = new ArrayList<>();
        if (HudEditorManager.isInEditorMode()) {
            // Fixed sample effects (durations in ticks, second argument the amplifier) so the
            // editor shows four rows even without a player or any effects.
            list.add(new class_1293(class_1294.field_5910,   14400, 1));
            list.add(new class_1293(class_1294.field_5904,    6000, 1));
            list.add(new class_1293(class_1294.field_5924,     900, 0));
            list.add(new class_1293(class_1294.field_5918,    3600, 0));
        } else {
            // Outside the editor, having no player or no effects returns before anything is drawn,
            // so no empty box appears.
            if (client.field_1724 == null) return;
            Collection<class_1293> effects = client.field_1724.method_6026();
            if (effects.isEmpty()) return;
                list.addAll(effects);
            }

            int screenW = client.method_22683().method_4486();
            int screenH = client.method_22683().method_4502();
            // A negative relative x means the element has never been placed, so it is placed once
            // using the size for the current row count.
            if (hudElement.getRelX() < 0) {
                hudElement.initRelative(screenW, screenH, getWidth(), getHeight(list.size()));
            }
            int x = hudElement.getX();
            int y = hudElement.getY();

            float eff = effectiveScale();
            // From here coordinates are in layout units scaled around (x, y); popScale at the end
            // must run for every path past this point.
            HudRenderUtil.pushScale(context, eff, x, y);

            int cw   = showIcon.getValue() ? CONTENT_W_ICON : CONTENT_W_NO_ICON;
            // No lower bound of one row is needed here because the list is never empty at this
            // point (4 samples, or the earlier return).
            int contentH = list.size() * ROW_H + (list.size()-1) * 3;
            int logW  = cw + 12;
            int logH  = contentH + 8;

        if (background.getValue()) {

            HudRenderUtil.drawBackground(context, x, y, logW, logH);
        }

        int cx = x + 6;
        int cy = y + 4;
        class_327 tr = client.field_1772;

        for (int i = 0; i < list.size(); i++) {
            class_1293 inst   = list.get(i);
            class_6880<class_1291> entry = inst.method_5579();
            class_1291 effect = entry.comp_349();
            // Row i starts at cy + 23*i, matching the row height plus gap used in getHeight.
            int ey = cy + i * (ROW_H + 3);
            boolean good = effect.method_5573();

            int textX = cx;

            // Icon
            if (showIcon.getValue()) {
                // The effect's registry id gives the icon path "textures/mob_effect/<path>.png";
                // an effect with no id gets no icon but its text is still shifted right.
                class_2960 effectId = class_7923.field_41174.method_10221(effect);
                if (effectId != null) {
                    class_2960 texId = class_2960.method_60655(
                            "minecraft", "textures/mob_effect/" + effectId.method_12832() + ".png");
                    // If drawing the texture throws, a rounded square is drawn instead: green when
                    // method_5573() is true, red otherwise.
                    try {
                        context.method_25290(class_10799.field_56883, texId,
                                cx, ey + NAME_Y_OFF, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);
                    } catch (Exception e) {
                        HudRenderUtil.fillRounded(context, cx, ey + NAME_Y_OFF,
                                ICON_SIZE, ICON_SIZE, good ? 0xFF1A6633 : 0xFF661A1A);
                    }
                }
                // Text starts after the 18-unit icon plus a 4-unit gap, at cx + 22.
                textX = cx + ICON_SIZE + 4;
            }

            // Name (+ level suffix)
            String name    = effect.method_5560().getString();
            int    amp     = inst.method_5578();
            // An amplifier of 0 adds no suffix; amplifier 1 shows level " II" and amplifier 2
            // shows " III".
            String ampStr  = amp > 0 ? " " + HudRenderUtil.toRoman(amp + 1) : "";
            context.method_25303(tr, name + ampStr, textX, ey + NAME_Y_OFF, 0xFFFFFFFF);

            // Duration
            String durStr = class_1292.method_5577(inst, 1.0f, 20f).getString();
            context.method_51433(tr, durStr, textX, ey + DUR_Y_OFF, 0xFFFFFFFF, false);
        }

        if (HudEditorManager.isInEditorMode()) {
            // The 10x10 widget sits in the bottom-right corner of the unscaled box;
            // isScaleWidgetAt repeats this maths in screen pixels.
            HudRenderUtil.drawScaleWidget(context,
                    x + logW - 10,
                    y + logH - 10);
        }

        HudRenderUtil.popScale(context);
    }

    // ── Scale widget ──────────────────────────────────────────────────────

    @Override public boolean isScaleWidgetAt(int mx, int my) {
        // Hit testing rebuilds the box size from effectCount and scales the corner offset. With
        // icons, four rows and scale 2: wx = x + 142*2 = x + 284, wy = y + 87*2 = y + 174, and the
        // widget is 20 pixels square.
        float eff    = effectiveScale();
        int count    = effectCount();
        int logW  = (showIcon.getValue() ? CONTENT_W_ICON : CONTENT_W_NO_ICON) + 12;
        int rows  = Math.max(1, count);
        int logH  = rows * ROW_H + (rows - 1) * 3 + 8;
        int wx    = hudElement.getX() + (int)((logW  - 10) * eff);
        int wy    = hudElement.getY() + (int)((logH  - 10) * eff);
            int wSize = (int)(10.0F * eff);
        return mx >= wx && mx <= wx + wSize && my >= wy && my <= wy + wSize;
    }

        @Override public void startScaleDrag(int mx)  { draggingScale = true; lastMouseX = mx; }

        @Override
        public void updateScaleDrag(int mx) {
            if (!draggingScale) return;
            class_310 client = class_310.method_1551();
            int screenW = client.method_22683().method_4486();
            int screenH = client.method_22683().method_4502();

            int count = effectCount();
            // The old size and centre are taken before the scale changes, so the box grows or
            // shrinks around its centre.
            int oldW  = getWidth(), oldH = getHeight(count);
            int centerX = hudElement.getX() + oldW / 2;
            int centerY = hudElement.getY() + oldH / 2;

            // Each pixel of horizontal drag changes the scale by 0.008; moving 50 pixels right
            // adds 0.4.
            double newScale = scale.getValue() + (mx - lastMouseX) * 0.008;
            // The result is clamped between 0.1 and the setting's maximum.
            scale.setValue(Math.max(0.1, Math.min(scale.getMax(), newScale)));

            // getWidth and getHeight now reflect the new scale; the box is re-centred and then
            // clamped so it stays fully on screen.
            int newX = Math.max(0, Math.min(screenW - getWidth(),  centerX - getWidth()/2));
            int newY = Math.max(0, Math.min(screenH - getHeight(), centerY - getHeight()/2));
            hudElement.setPosition(newX, newY, screenW, screenH, getWidth(), getHeight(count));
            // Storing the current x makes the next update use only the movement since this one.
            lastMouseX = mx;
        }

        @Override public void stopScaleDrag()         { draggingScale = false; }
        @Override public boolean isDraggingScale()    { return draggingScale; }

    // ── Helpers ───────────────────────────────────────────────────────────

    private int effectCount() {
        // The editor always shows four sample effects, so its size is fixed at four rows.
        if (HudEditorManager.isInEditorMode()) return 4;
        class_310 mc = class_310.method_1551();
        if (mc != null && mc.field_1724 != null)
            return Math.max(1, mc.field_1724.method_6026().size());
        // With no client or player, sizing assumes four rows, the same as the editor preview.
        return 4;
    }
}

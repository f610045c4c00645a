/*
 * Draws worn armor as item icons with durability text, either stacked vertically or side by side,
 * inside the box that ScaledHudModule places and scales. Sizing and drawing use the same helpers:
 * armorPieceCount and slotH feed getContentWidth and getContentHeight, and both renderArmor and
 * renderPreview step through cells the same way before placing text through drawText. In editor
 * mode four fixed preview items with mock durability replace the equipped stacks, so the box has a
 * stable size even when nothing is worn.
 */
package com.dorvelio.magichud.module.modules.hud;

import com.dorvelio.magichud.HudEditorManager;
import com.dorvelio.magichud.hud.ScaledHudModule;
import com.dorvelio.magichud.setting.ModeSetting;
import com.dorvelio.magichud.util.HudRenderUtil;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Shows the player's worn armor pieces with durability information.
 *
 * <ul>
 *   <li><b>Orientation</b> – Vertical (stacked) or Horizontal (side-by-side)</li>
 *   <li><b>Display Mode</b> – Durability (raw), Percentage, or Both</li>
 * </ul>
 *
 * <p>In editor mode, 4 preview armor slots are shown with mock durability values.</p>
 */
public class ArmorHudModule extends ScaledHudModule {

    /**
     * isVertical compares against Vertical, so any other value is laid out horizontally.
     */
    public final ModeSetting orientation = addSetting(new ModeSetting(
            "Orientation", "Layout direction", "Vertical", "Horizontal"));

    /** Controls what info is displayed next to each armor icon. */
    public final ModeSetting displayMode = addSetting(new ModeSetting(
            "Display Mode", "How armor info is shown", "Both",
            "Durability", "Percentage"));

    /**
     * The icon size and gap set the step between cells: 16 + 3 = 19 px in the horizontal layout.
     */
    private static final int ITEM_SIZE = 16;
    private static final int ITEM_GAP = 3;
    private static final int TEXT_X_OFF = 20;   // text offset from the icon's left edge
    /**
     * Line height used for text layout. Vertical text is centred at (16 - 9) / 2 = 3 px below the
     * icon top.
     */
    private static final int FONT_H = 9;

    /** Editor-mode preview durability values: {helmet, chestplate, leggings, boots} */
    private static final int[] PREVIEW_DMG = {180, 350, 280, 70};
    /**
     * Paired by index with PREVIEW_DMG. For example, 180 of 363 shows as 49%, because the
     * percentage is truncated.
     */
    private static final int[] PREVIEW_MAX = {363, 528, 495, 429};

    /**
     * Array order sets draw order: the first entry with a non-empty stack takes the top or
     * leftmost cell.
     */
    private static final class_1304[] SLOTS = {
            class_1304.field_6169,  class_1304.field_6174,
            class_1304.field_6172,  class_1304.field_6166
    };

    public ArmorHudModule() {
        super("Armor HUD", "Shows your armor durability on screen.", 10, 10);
    }

    private boolean isVertical() { return orientation.getValue().equals("Vertical"); }
    private boolean isBoth()      { return displayMode.getValue().equals("Both"); }

    // -------------------------------------------------------------------------
    //  Item count
    // -------------------------------------------------------------------------

    /** Number of armor pieces currently worn (or 4 in editor mode). */
    private int armorPieceCount() {
        // Editor mode always reports four pieces, so the preview layout keeps a fixed size.
        if (HudEditorManager.isInEditorMode()) return 4;
        class_310 mc = class_310.method_1551();
        // With no field_1724 the count is 0, which makes shouldRender false and both content sizes
        // 0.
        if (mc.field_1724 == null) return 0;
        int count = 0;
        for (class_1304 slot : SLOTS) {
            // Counts every non-empty stack, whether or not it passes method_7963. Each counted
            // stack gets an icon cell, even if it gets no text.
            if (!mc.field_1724.method_6118(slot).method_7960()) count++;
        }
        return count;
    }

    // -------------------------------------------------------------------------
    //  Per-slot height
    // -------------------------------------------------------------------------

    /**
     * Height of one armor slot cell.
     * Vertical: the icon alone (text sits beside it).
     * Horizontal: icon + gap + one text line, or two lines in Both mode.
     */
    private int slotH() {
        // Horizontal cells reserve text rows under the icon. In Both mode a cell is 16 + 3 + 9 * 2
        // = 37 px tall; in the other modes it is 28 px.
        if (isVertical()) return ITEM_SIZE;
        // Horizontal: icon and gap followed by the text lines below it.
        return ITEM_SIZE + ITEM_GAP + (isBoth() ? FONT_H * 2 : FONT_H);
    }

    // -------------------------------------------------------------------------
    //  Module overrides
    // -------------------------------------------------------------------------

    @Override
    public boolean shouldRender() {
        // Editor mode draws even with no armor, so the box stays visible.
        if (HudEditorManager.isInEditorMode()) return true;
        return armorPieceCount() > 0;
    }

    @Override
    protected int getContentWidth() {
        int pieces = armorPieceCount();
        // Zero pieces returns an empty box instead of a negative gap count.
        if (pieces <= 0) return 0;
        if (isVertical()) {
            // Vertical width is the text offset plus the widest text, because the text sits to the
            // right of each icon.
            return TEXT_X_OFF + getMaxTextWidth();
        }
        // Horizontal width counts icons and gaps only. For example, 3 pieces give 3 * 16 + 2 * 3 =
        // 54.
        return pieces * ITEM_SIZE + (pieces - 1) * ITEM_GAP;
    }

    @Override
    protected int getContentHeight() {
        int pieces = armorPieceCount();
        if (pieces <= 0) return 0;
        if (isVertical()) {
            // Vertical height stacks cells with gaps. For example, 4 pieces give 4 * 16 + 3 * 3 =
            // 73.
            return pieces * slotH() + (pieces - 1) * ITEM_GAP;
        }
        return slotH();
    }

    /** Width of the widest text string across all active (non-empty) slots. */
    private int getMaxTextWidth() {
        class_310 mc = class_310.method_1551();
        // Falls back to 40 when the client or its field_1772 is absent.
        if (mc == null || mc.field_1772 == null) return 40;
        class_327 tr = mc.field_1772;
        String mode = displayMode.getValue();
        int max = 0;

        if (HudEditorManager.isInEditorMode()) {
            for (int i = 0; i < 4; i++) {
                String s = getFormattedText(PREVIEW_DMG[i], PREVIEW_MAX[i], mode);
                max = Math.max(max, tr.method_1727(s));
            }
            return max;
        }

        // Outside editor mode with no field_1724, the width is TEXT_X_OFF * 2, which is 40.
        if (mc.field_1724 == null) return TEXT_X_OFF * 2;
        for (class_1304 slot : SLOTS) {
            class_1799 stack = mc.field_1724.method_6118(slot);
            // Skips stacks that are empty or fail method_7963, matching renderArmor, which draws
            // text only for stacks that pass it.
            if (stack.method_7960() || !stack.method_7963()) continue;
            int cur = stack.method_7936() - stack.method_7919();
            int tot = stack.method_7936();
            String s = getFormattedText(cur, tot, mode);
            max = Math.max(max, tr.method_1727(s));
        }
        // The live width is never narrower than TEXT_X_OFF. The editor branch above has no such
        // floor.
        return Math.max(max, TEXT_X_OFF);
    }

    /** Text used for width measurement of one slot in the given display mode. */
    private String getFormattedText(int cur, int max, String mode) {
        // The float division keeps the fraction and the int cast truncates it. For example, 180 /
        // 363 * 100 = 49.58 becomes 49.
        int pct = (int) ((float) cur / max * 100.0F);
        if (mode.equals("Both")) return cur + " (" + pct + "%)";
        if (mode.equals("Durability")) return String.valueOf(cur);
        // Any mode other than Both or Durability falls through to a bare percentage.
        return pct + "%";
    }

    // -------------------------------------------------------------------------
    //  Rendering
    // -------------------------------------------------------------------------

    @Override
    protected void renderContent(class_332 ctx, int cx, int cy, float s, float tickDelta) {
        class_310 mc = class_310.method_1551();
        // With no field_1724 the method returns, unless editor mode is on, because the preview
        // needs no equipped stacks.
        if (mc.field_1724 == null && !HudEditorManager.isInEditorMode()) return;

        if (HudEditorManager.isInEditorMode()) {
            renderPreview(ctx, cx, cy, mc);
            return;
        }

        renderArmor(ctx, cx, cy, mc);
    }

    // ---- live armor -----------------------------------------------------------

    private void renderArmor(class_332 ctx, int cx, int cy, class_310 mc) {
        class_327 tr = mc.field_1772;
        boolean vert = isVertical();
        String mode = displayMode.getValue();
        int sh = slotH();
        // visibleIndex counts only drawn stacks, so empty slots leave no hole in the layout.
        int visibleIndex = 0;

        for (class_1304 slot : SLOTS) {
            class_1799 stack = mc.field_1724.method_6118(slot);
            if (stack.method_7960()) continue;

            // Horizontal step is 19 px, so the third visible piece starts at cx + 38.
            int ix = cx + (vert ? 0 : visibleIndex * (ITEM_SIZE + ITEM_GAP));
            // Vertical step is the cell height plus the gap: 16 + 3 = 19 px.
            int iy = cy + (vert ? visibleIndex * (sh + ITEM_GAP) : 0);

            ctx.method_51427(stack, ix, iy);
            ctx.method_51431(tr, stack, ix, iy);

            if (stack.method_7963()) {
                int maxDmg = stack.method_7936();
                int curDmg = maxDmg - stack.method_7919();
                // When maxDmg is not positive, the ratio falls back to 1 so there is no division
                // by zero. For example, 350 of 528 gives 0.66 and shows as 66%.
                float ratio = maxDmg > 0 ? (float) curDmg / maxDmg : 1.0F;
                int pct = (int) (ratio * 100);
                int color = HudRenderUtil.durabilityTextColor(ratio);
                drawText(ctx, tr, mode, vert, ix, iy, sh, curDmg, pct, color);
            }
            visibleIndex++;
        }
    }

    // ---- editor preview -------------------------------------------------------

    private void renderPreview(class_332 ctx, int cx, int cy, class_310 mc) {
        class_327 tr = mc.field_1772;
        boolean vert = isVertical();
        String mode = displayMode.getValue();
        int sh = slotH();
        // New stacks are built on every call. They only supply icons; the durability text comes
        // from the preview arrays.
        class_1799[] previewItems = {
                new class_1799(class_1802.field_8805),
                new class_1799(class_1802.field_8058),
                new class_1799(class_1802.field_8348),
                new class_1799(class_1802.field_8285)
        };

        // Unlike renderArmor, every index is drawn, so each of the four cells is filled.
        for (int i = 0; i < 4; i++) {
            int ix = cx + (vert ? 0 : i * (ITEM_SIZE + ITEM_GAP));
            int iy = cy + (vert ? i * (sh + ITEM_GAP) : 0);

            ctx.method_51427(previewItems[i], ix, iy);
            ctx.method_51431(tr, previewItems[i], ix, iy);

            float ratio = (float) PREVIEW_DMG[i] / PREVIEW_MAX[i];
            int pct = (int) (ratio * 100);
            int color = HudRenderUtil.durabilityTextColor(ratio);
            drawText(ctx, tr, mode, vert, ix, iy, sh, PREVIEW_DMG[i], pct, color);
        }
    }

    // ---- shared text drawing --------------------------------------------------

    private void drawText(class_332 ctx, class_327 tr, String mode,
                          boolean vert, int ix, int iy, int sh,
                          int curDmg, int pct, int color) {
        if (vert) {
            int tx = ix + TEXT_X_OFF;
            // Centres one text line in the cell: (16 - 9) / 2 = 3.
            int ty = iy + (sh - FONT_H) / 2;
            // In Both mode, the §8 code before the bracketed percentage switches it to a different
            // colour from the value.
            String text = mode.equals("Both")
                    ? (curDmg + " §8(" + pct + "%)")
                    : mode.equals("Durability") ? String.valueOf(curDmg) : (pct + "%");
            ctx.method_25303(tr, text, tx, ty, color);
        } else {
            int tx = ix;
            // Text starts just below the icon and gap, matching slotH.
            int ty = iy + ITEM_SIZE + ITEM_GAP;
            // Both mode fills the two rows that slotH reserves: the value in the durability
            // colour, then the percentage in fixed grey one FONT_H lower.
            if (mode.equals("Both")) {
                ctx.method_25303(tr, String.valueOf(curDmg), tx, ty, color);
                ctx.method_25303(tr, pct + "%", tx, ty + FONT_H, 0xFFAAAAAA);
            } else {
                String text = mode.equals("Durability") ? String.valueOf(curDmg) : (pct + "%");
                ctx.method_25303(tr, text, tx, ty, color);
            }
        }
    }
}

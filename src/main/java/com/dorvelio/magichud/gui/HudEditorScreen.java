/*
 * Shows a darkened full-screen layer where each enabled HUD-category module is drawn live inside a
 * selection frame and can be moved with a left-button drag or resized through its scale widget. On
 * init, entries are built as DraggableEntry adapters, so IHudModule modules and
 * PotionEffectsHudModule are handled through one interface. A press picks the active entry, trying
 * scale widgets first and then element bodies. Drag events then move or rescale that entry, and
 * the release clears it and saves the config. Constructing the screen sets HudEditorManager's
 * editor flag, and method_25419 clears it.
 */
package com.dorvelio.magichud.gui;

import com.dorvelio.magichud.HudEditorManager;
import com.dorvelio.magichud.MagicHudClient;
import com.dorvelio.magichud.hud.HudElement;
import com.dorvelio.magichud.hud.IHudModule;
import com.dorvelio.magichud.module.Module;
import com.dorvelio.magichud.module.modules.hud.PotionEffectsHudModule;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Full-screen overlay for dragging HUD elements around the screen.
 * Left-click + drag to move; drag an element's scale widget to resize it.
 * Enabled HUD modules are rendered live so you can see exactly what you are moving.
 */
public class HudEditorScreen extends class_437 {

    private final class_437 parent;
    /**
     * Each press returns after its first hit, so a press sets at most one of dragging and
     * scaleDragging.
     */
    private DraggableEntry dragging    = null;
    private DraggableEntry scaleDragging = null;
    // Unrounded position of the element being moved, so drag deltas under a pixel add up.
    private double dragX, dragY;
    /**
     * Rebuilt on each init in module list order. That order decides which overlapping element a
     * click picks.
     */
    private final List<DraggableEntry> entries = new ArrayList<>();

    private static final int COLOR_IDLE    = 0x66555577;
    private static final int COLOR_HOVER   = 0xFF55AAFF;
    private static final int COLOR_ACTIVE  = 0xFFFFAA00;
    private static final int COLOR_OVERLAY = 0x88060608;

    public HudEditorScreen(class_437 parent) {
        super(class_2561.method_43470("HUD Editor"));
        this.parent = parent;
        // Turned on at construction and turned off only in method_25419.
        HudEditorManager.setEditorMode(true);
    }

    public class_437 getParent() { return parent; }

    @Override
    public void method_25419() {
        HudEditorManager.setEditorMode(false);
        super.method_25419();
    }

    @Override
    protected void method_25426() {
        // Cleared first so repeated init calls do not duplicate entries. Modules outside the HUD
        // category, or of neither type, get no entry.
        entries.clear();
        for (Module module : MagicHudClient.getInstance().getModuleManager().getAll()) {
            if (module.getCategory() != Module.Category.HUD) continue;
            if (module instanceof IHudModule) {
                entries.add(new StandardEntry(module, (IHudModule) module));
            } else if (module instanceof PotionEffectsHudModule) {
                entries.add(new PotionEntry((PotionEffectsHudModule) module));
            }
        }
    }

    /**
     * Read on every call, so a size change between events is picked up.
     */
    private int screenW() { return class_310.method_1551().method_22683().method_4486(); }
    private int screenH() { return class_310.method_1551().method_22683().method_4502(); }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The overlay is filled first so the HUD content and frames draw over it.
        context.method_25294(0, 0, screenW(), screenH(), COLOR_OVERLAY);

        for (DraggableEntry e : entries) {
            // Disabled modules are neither drawn here nor hit-tested in the press handler.
            if (!e.module.isEnabled()) continue;
            HudElement el = e.hudElement();
            if (el == null) continue;

            int ex = el.getX(), ey = el.getY();
            int ew = e.getW(),  eh = e.getH();

            boolean isActive  = (e == dragging || e == scaleDragging);
            // The bounds are inclusive, so an element at x 10 with width 50 is hovered for mouseX
            // 10 through 60. An active entry never shows the hover colour.
            boolean isHovered = !isActive
                    && mouseX >= ex && mouseX <= ex + ew
                    && mouseY >= ey && mouseY <= ey + eh;

            // The module's own HUD render is called so its real content appears inside the frame.
            e.module.onRenderHud(context, delta);

            int border = isActive ? COLOR_ACTIVE : isHovered ? COLOR_HOVER : COLOR_IDLE;
            drawSelectionFrame(context, ex, ey, ew, eh, border, isHovered || isActive);
        }

        // super runs last, so the screen's widgets draw on top of everything above.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void drawSelectionFrame(class_332 ctx, int x, int y, int w, int h, int color, boolean filled) {
        if (filled) {
            // The tint keeps the colour's RGB and replaces its alpha with 0x22, so 0xFF55AAFF
            // becomes 0x2255AAFF. It extends 2px past the box.
            ctx.method_25294(x - 2, y - 2, x + w + 2, y + h + 2, (color & 0x00FFFFFF) | 0x22000000);
        }
        // Four 1px lines drawn just outside the element rectangle.
        ctx.method_25294(x - 1, y - 1, x + w + 1, y,         color);
        ctx.method_25294(x - 1, y + h, x + w + 1, y + h + 1, color);
        ctx.method_25294(x - 1, y - 1, x,         y + h + 1, color);
        ctx.method_25294(x + w, y - 1, x + w + 1, y + h + 1, color);

        // The corner accent length is capped at 4 and at a third of the smaller side. For example,
        // w 30 and h 9 give min(4, min(10, 3)) = 3.
        int ca = Math.min(4, Math.min(w / 3, h / 3));
        ctx.method_25294(x - 1, y - 1, x + ca,   y,         0xFFFFFFFF);
        ctx.method_25294(x - 1, y - 1, x,        y + ca,     0xFFFFFFFF);
        ctx.method_25294(x+w-ca,y - 1, x+w+1,    y,         0xFFFFFFFF);
        ctx.method_25294(x + w, y - 1, x+w+1,    y + ca,     0xFFFFFFFF);
        ctx.method_25294(x - 1, y + h, x + ca,   y+h+1,     0xFFFFFFFF);
        ctx.method_25294(x - 1, y+h-ca,x,         y + h + 1, 0xFFFFFFFF);
        ctx.method_25294(x+w-ca,y + h, x+w+1,    y + h + 1, 0xFFFFFFFF);
        ctx.method_25294(x + w, y+h-ca,x+w+1,    y + h + 1, 0xFFFFFFFF);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();
        int    button = click.method_74245();
        // Only the left button is handled here; other buttons fall through to super.
        if (button == 0) {
            // check scale widget first
            for (DraggableEntry e : entries) {
                if (!e.module.isEnabled()) continue;
                if (e.isScaleWidgetAt((int) mouseX, (int) mouseY)) {
                    scaleDragging = e;
                    // Only the x coordinate is passed, so only horizontal movement reaches the
                    // scale drag.
                    e.startScaleDrag((int) mouseX);
                    return true;
                }
            }

            for (DraggableEntry e : entries) {
                if (!e.module.isEnabled()) continue;
                HudElement el = e.hudElement();
                if (el == null) continue;
                int ex = el.getX(), ey = el.getY();
                // The first entry in list order whose box contains the point is taken.
                if (mouseX >= ex && mouseX <= ex + e.getW()
                        && mouseY >= ey && mouseY <= ey + e.getH()) {
                    dragging = e;
                    // Seeded from the current pixel position so that accumulated deltas start
                    // where the element is.
                    dragX = ex;
                    dragY = ey;
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    @Override
    public boolean method_25406(class_11909 click) {
        int button = click.method_74245();
        if (button == 0) {
            // The scale drag is checked before the move drag. A save happens only when a drag was
            // active, so a plain click does not write the file.
            if (scaleDragging != null) {
                scaleDragging.stopScaleDrag();
                scaleDragging = null;
                MagicHudClient.getInstance().getConfigManager().save();
                return true;
            }
            if (dragging != null) {
                dragging = null;
                MagicHudClient.getInstance().getConfigManager().save();
                return true;
            }
        }
        return super.method_25406(click);
    }

    @Override
    public boolean method_25403(class_11909 click, double dX, double dY) {
        double mouseX = click.comp_4798();
        int button = click.method_74245();
        // A scale drag takes priority over moving, and the vertical delta is ignored for it.
        if (scaleDragging != null && button == 0) {
            scaleDragging.updateScaleDrag((int) mouseX);
            return true;
        }

        if (dragging != null && button == 0) {
            HudElement el = dragging.hudElement();
            if (el == null) return true;
            int sw = screenW(), sh = screenH();
            int ew = dragging.getW(), eh = dragging.getH();
            // Raw deltas accumulate in doubles, clamped so the box stays on screen; if ew exceeds
            // sw, the min goes negative and the max gives 0. For example, three moves of dX 0.4
            // from 10.0 reach 11.2 and round to 11, where rounding each step alone would lose
            // them.
            dragX = Math.max(0, Math.min(sw - ew, dragX + dX));
            dragY = Math.max(0, Math.min(sh - eh, dragY + dY));
            int newX = (int) Math.round(dragX);
            int newY = (int) Math.round(dragY);
            // The six-argument setPosition receives the screen size and element size along with
            // the rounded position.
            el.setPosition(newX, newY, sw, sh, ew, eh);
            return true;
        }
        return super.method_25403(click, dX, dY);
    }

    @Override public boolean method_25421() { return false; }

    /**
     * Adapter that gives both module kinds one set of size, position and scale operations, so the
     * handlers above need no type checks.
     */
    private abstract static class DraggableEntry {
        final Module module;
        DraggableEntry(Module m) { this.module = m; }
        abstract int getW();
        abstract int getH();
        abstract HudElement hudElement();
        abstract boolean isScaleWidgetAt(int mx, int my);
        abstract void startScaleDrag(int mx);
        abstract void updateScaleDrag(int mx);
        abstract void stopScaleDrag();
    }

    /**
     * Forwards every operation to the IHudModule.
     */
    private static class StandardEntry extends DraggableEntry {
        final IHudModule hm;
        StandardEntry(Module m, IHudModule hm) { super(m); this.hm = hm; }
        @Override public int getW() { return hm.getWidth(); }
        @Override public int getH() { return hm.getHeight(); }
        @Override public HudElement hudElement() { return hm.getHudElement(); }
        @Override public boolean isScaleWidgetAt(int mx, int my) { return hm.isScaleWidgetAt(mx, my); }
        @Override public void startScaleDrag(int mx) { hm.startScaleDrag(mx); }
        @Override public void updateScaleDrag(int mx) { hm.updateScaleDrag(mx); }
        @Override public void stopScaleDrag() { hm.stopScaleDrag(); }
    }

    private static class PotionEntry extends DraggableEntry {
        final PotionEffectsHudModule pot;
        PotionEntry(PotionEffectsHudModule p) { super(p); this.pot = p; }
        @Override public int getW() { return pot.getWidth(); }
        /**
         * The height depends on the size of field_1724.method_6026(), defaulting to 2 when mc or
         * field_1724 is null. The count is raised to at least 1, so an empty list still calls
         * getHeight(1).
         */
        @Override public int getH() {
            class_310 mc = class_310.method_1551();
            int c = 2;
            if (mc != null && mc.field_1724 != null) c = mc.field_1724.method_6026().size();
            return pot.getHeight(Math.max(1, c));
        }
        @Override public HudElement hudElement() { return pot.getHudElement(); }
        @Override public boolean isScaleWidgetAt(int mx, int my) { return pot.isScaleWidgetAt(mx, my); }
        @Override public void startScaleDrag(int mx) { pot.startScaleDrag(mx); }
        @Override public void updateScaleDrag(int mx) { pot.updateScaleDrag(mx); }
        @Override public void stopScaleDrag() { pot.stopScaleDrag(); }
    }
}

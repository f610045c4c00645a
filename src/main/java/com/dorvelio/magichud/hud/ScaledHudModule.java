/*
 * Base for HUD modules drawn inside a scaled panel: subclasses supply the content size and the
 * drawing, and this class adds 6 px side and 4 px top padding, an optional background and, in
 * editor mode, a corner scale handle. getWidth, getHeight and the hit test multiply the unscaled
 * size by the Scale setting. Position lives in a HudElement whose id is the name without spaces.
 * Dragging the handle changes Scale while keeping the panel's centre fixed and on screen. The drag
 * expects startScaleDrag, then updateScaleDrag for each mouse move, then stopScaleDrag.
 */
package com.dorvelio.magichud.hud;

import com.dorvelio.magichud.HudEditorManager;
import com.dorvelio.magichud.module.Module;
import com.dorvelio.magichud.setting.BooleanSetting;
import com.dorvelio.magichud.setting.NumberSetting;
import com.dorvelio.magichud.util.HudRenderUtil;

import net.minecraft.class_310;
import net.minecraft.class_332;

public abstract class ScaledHudModule extends Module implements IHudModule {
    /**
     * Used only for the null check in onRenderHud.
     */
    private final class_310 mc = class_310.method_1551();

    protected final BooleanSetting background;
    protected final NumberSetting scale;

    private boolean draggingScale = false;
    private int lastMouseX = 0;

    private final HudElement hudElement;

    protected ScaledHudModule(String name, String description, int defaultX, int defaultY) {
        super(name, description, Module.Category.HUD);
        // A name such as "Armor Status" gives the id "ArmorStatus".
        this.hudElement = new HudElement(name.replace(" ", ""), defaultX, defaultY);
        this.background = addSetting(new BooleanSetting("Background", "Show background panel", true));
        // Default 1.0, range 0.1–5.0, step 0.05; the settings screen skips this setting by name,
        // so only the drag handle changes it there.
        this.scale = addSetting(new NumberSetting("Scale", "HUD element size", 1.0, 0.1, 5.0, 0.05));
    }

    protected abstract int getContentWidth();
    protected abstract int getContentHeight();

    protected abstract void renderContent(class_332 ctx, int x, int y, float scale, float tickDelta);

    @Override
    public HudElement getHudElement() {
        return hudElement;
    }

    private float effectiveScale() {
        double s = scale.getValue().doubleValue();
        // A non-positive value falls back to 1 so sizes never collapse or flip.
        return s <= 0 ? 1.0f : (float) s;
    }

    @Override
    public int getWidth() {
        // Content 100 px wide at scale 1.5 gives ceil(112 * 1.5) = 168.
        return (int) Math.ceil((getContentWidth() + 12) * effectiveScale());
    }

    @Override
    public int getHeight() {
        return (int) Math.ceil((getContentHeight() + 8) * effectiveScale());
    }

    public boolean shouldRender() { return true; }

    // Default implementation: rely on HudElement's relative handling to keep our place in the new screen size
    public void onScreenResize(int newW, int newH) {
        hudElement.onScreenResize(newW, newH);
    }

    @Override
    public final void onRenderHud(class_332 ctx, float tickDelta) {
        if (!isEnabled()) return;
        if (mc.field_1687 == null && !HudEditorManager.isInEditorMode()) return;
        if (!shouldRender()) return;

        class_310 client = class_310.method_1551();
        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();

        // Ensure relative position/size are tracked for this screen size
        if (hudElement.getRelX() < 0) {
            // relX is -1 until this first capture, so the current spot is recorded once and later
            // resizes can reposition from it.
            hudElement.initRelative(screenW, screenH, getWidth(), getHeight());
        }

        int x = hudElement.getX();
        int y = hudElement.getY();

        float eff = effectiveScale();

        HudRenderUtil.pushScale(ctx, eff, x, y);

        // These sizes are unscaled, because drawing between pushScale and popScale uses unscaled
        // sizes.
        int logW = getContentWidth() + 12;
        int logH = getContentHeight() + 8;

        if (background.getValue()) {
            HudRenderUtil.drawBackground(ctx, x, y, logW, logH);
        }

        // Passes the raw setting value, not effectiveScale, so subclasses receive it unchanged.
        renderContent(ctx, x + 6, y + 4, (float) scale.getValue().doubleValue(), tickDelta);

        if (HudEditorManager.isInEditorMode()) {
            // Places the handle 10 px inside the panel's bottom-right corner.
            HudRenderUtil.drawScaleWidget(ctx, x + logW - 10, y + logH - 10);
        }

        HudRenderUtil.popScale(ctx);
    }

    @Override
    public boolean isScaleWidgetAt(int mx, int my) {
        float eff = effectiveScale();
        int logW = getContentWidth() + 12;
        int logH = getContentHeight() + 8;
        // Scales the handle's offset to screen pixels, so logW 112 at eff 2 gives wx = x + 204.
        int wx = hudElement.getX() + (int) ((logW - 10) * eff);
        int wy = hudElement.getY() + (int) ((logH - 10) * eff);
        // Keeps the hit box at least 14 px wide so it stays grabbable; eff 0.5 would give 5, which
        // becomes 14, and the bounds are inclusive.
        int wSize = Math.max(14, (int) (10 * eff));

        return mx >= wx && mx <= wx + wSize && my >= wy && my <= wy + wSize;
    }

    @Override public void startScaleDrag(int mx) { draggingScale = true; lastMouseX = mx; }
    @Override
    public void updateScaleDrag(int mx) {
        if (!draggingScale) return;
        class_310 client = class_310.method_1551();
        int screenW = client.method_22683().method_4486();
        int screenH = client.method_22683().method_4502();

        int oldW = getWidth();
        int oldH = getHeight();
        // Records the centre before the size changes so the panel grows around it.
        int centerX = hudElement.getX() + oldW / 2;
        int centerY = hudElement.getY() + oldH / 2;

        // Each pixel of horizontal movement adds 0.008, so dragging 50 px right adds 0.4.
        double newScale = scale.getValue().doubleValue() + (mx - lastMouseX) * 0.008;
        // The drag floor is 0.35, above the setting's 0.1 minimum, while the ceiling is the
        // setting maximum.
        scale.setValue(Math.max(0.35, Math.min(scale.getMax(), newScale)));

        // Re-centres at the new size, then clamps; if the panel is wider than the screen, Math.max
        // wins and x becomes 0.
        int newX = Math.max(0, Math.min(screenW - getWidth(), centerX - getWidth() / 2));
        int newY = Math.max(0, Math.min(screenH - getHeight(), centerY - getHeight() / 2));

        // This form also stores the new relative centre, so later resizes keep the new spot.
        hudElement.setPosition(newX, newY, screenW, screenH, getWidth(), getHeight());
        // Each update applies only the movement since the previous event.
        lastMouseX = mx;
    }
    @Override public void stopScaleDrag() { draggingScale = false; }
    @Override public boolean isDraggingScale() { return draggingScale; }
}

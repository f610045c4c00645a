/*
 * Shows whole-block coordinates, floored from field_1724's position, and optionally a facing
 * direction taken from its yaw. getContentWidth and renderContent each compute the same values, so
 * the measured width matches the drawn text. In editor mode, or when field_1724 is null, fixed
 * preview values are used instead. Height is one or two rows, depending on showDirection.
 */
package com.dorvelio.magichud.module.modules.hud;

import com.dorvelio.magichud.HudEditorManager;
import com.dorvelio.magichud.hud.ScaledHudModule;
import com.dorvelio.magichud.setting.BooleanSetting;

import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * Displays the player's current XYZ coordinates.
 */
public class CoordsHudModule extends ScaledHudModule {

    public final BooleanSetting showDirection = addSetting(new BooleanSetting(
            "Show Direction", "Display facing direction", true));

    /**
     * Preview values are used in editor mode and whenever field_1724 is null.
     */
    private static final int PREVIEW_X = 60;
    private static final int PREVIEW_Y = 75;
    private static final int PREVIEW_Z = 60;
    private static final String PREVIEW_DIR = "North";

    /**
     * Height of a single text row, used when showDirection is off.
     */
    private static final int CONTENT_H_1 = 9;
    /**
     * Two 9-pixel lines plus the 3-pixel gap that renderContent leaves between them.
     */
    private static final int CONTENT_H_2 = 9 + 9 + 3;

    public CoordsHudModule() {
        super("Coords HUD", "Shows your current coordinates.", 10, 120);
    }

    @Override
    protected int getContentWidth() {
        class_310 mc = class_310.method_1551();
        class_327 tr = mc.field_1772;

        int bx, by, bz;
        String dir;
        if (!HudEditorManager.isInEditorMode() && mc.field_1724 != null) {
            class_1657 p = mc.field_1724;
            // Math.floor runs before the cast so negative positions round down: -0.5 becomes -1
            // rather than the 0 a plain cast gives.
            bx = (int) Math.floor(p.method_23317());
            by = (int) Math.floor(p.method_23318());
            bz = (int) Math.floor(p.method_23321());
            dir = getDirectionText(p);
        } else {
            bx = PREVIEW_X; by = PREVIEW_Y; bz = PREVIEW_Z; dir = PREVIEW_DIR;
        }

        // This string equals the three label and value pieces renderContent draws, including the
        // double spaces, so the widths agree.
        int w = tr.method_1727("X " + bx + "  Y " + by + "  Z " + bz);
        if (showDirection.getValue()) {
            w = Math.max(w, tr.method_1727("Facing " + dir));
        }
        return w;
    }

    @Override
    protected int getContentHeight() {
        return showDirection.getValue() ? CONTENT_H_2 : CONTENT_H_1;
    }

    @Override
    protected void renderContent(class_332 ctx, int cx, int cy, float s, float tickDelta) {
        class_310 mc = class_310.method_1551();
        class_327 tr = mc.field_1772;

        int bx, by, bz;
        String dir;
        if (!HudEditorManager.isInEditorMode() && mc.field_1724 != null) {
            class_1657 p = mc.field_1724;
            bx = (int) Math.floor(p.method_23317());
            by = (int) Math.floor(p.method_23318());
            bz = (int) Math.floor(p.method_23321());
            dir = getDirectionText(p);
        } else {
            bx = PREVIEW_X; by = PREVIEW_Y; bz = PREVIEW_Z; dir = PREVIEW_DIR;
        }

        int rowY = cy;

        // Row 1: X, Y, Z values on one line
        // Axis labels in white; X and Z values in green, Y value in yellow
        ctx.method_51433(tr, "X", cx, rowY, 0xFFFFFFFF, false);
        // Each coloured piece is placed by measuring the text before it, which keeps the row as
        // wide as the single string measured in getContentWidth.
        int xW = tr.method_1727("X");
        ctx.method_25303(tr, " " + bx, cx + xW, rowY, 0xFF55DD88);

        int xzW = tr.method_1727("X " + bx + "  ");
        ctx.method_51433(tr, "Y", cx + xzW, rowY, 0xFFFFFFFF, false);
        ctx.method_25303(tr, " " + by, cx + xzW + tr.method_1727("Y"), rowY, 0xFFFFDD44);

        int xyzW = tr.method_1727("X " + bx + "  Y " + by + "  ");
        ctx.method_51433(tr, "Z", cx + xyzW, rowY, 0xFFFFFFFF, false);
        ctx.method_25303(tr, " " + bz, cx + xyzW + tr.method_1727("Z"), rowY, 0xFF55DD88);

        // Row 2: Facing direction (optional)
        if (showDirection.getValue()) {
            // The second row is moved down by field_2000 plus 3. CONTENT_H_2 reserves 9 + 3 for
            // this step.
            rowY += tr.field_2000 + 3;
            ctx.method_51433(tr, "Facing ", cx, rowY, 0xFFFFFFFF, false);
            ctx.method_25303(tr, dir, cx + tr.method_1727("Facing "), rowY, 0xFF66CCFF);
        }
    }

    /**
     * Maps a player's yaw angle to a cardinal/intercardinal direction string.
     */
    private String getDirectionText(class_1657 player) {
        // Java % keeps the dividend's sign, hence the +360 and second modulo. For example, -90
        // becomes 270, which maps to East.
        float yaw = (player.method_36454() % 360 + 360) % 360;
        // Each direction covers a 45-degree sector centred on its angle: 0 ± 22.5 is South and 180
        // ± 22.5 is North.
        if (yaw < 22.5 || yaw >= 337.5) return "South";
        if (yaw < 67.5)   return "SW";
        if (yaw < 112.5)  return "West";
        if (yaw < 157.5)  return "NW";
        if (yaw < 202.5)  return "North";
        if (yaw < 247.5)  return "NE";
        if (yaw < 292.5)  return "East";
        return "SE";
    }
}

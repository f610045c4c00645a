/*
 * Draws inventory indices 9 through 35 of field_1724's method_31548 as a 9-by-3 grid, or as 3-by-9
 * when the orientation is Vertical. Each slot gets a rounded tinted background, with the item icon
 * and overlay drawn on top. The content size depends only on slot count and spacing, so it stays
 * fixed whether or not field_1724 is present.
 */
package com.dorvelio.magichud.module.modules.hud;

import com.dorvelio.magichud.hud.ScaledHudModule;
import com.dorvelio.magichud.setting.ModeSetting;
import com.dorvelio.magichud.util.HudRenderUtil;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Displays the 9×3 main inventory grid.
 */
public class InventoryHudModule extends ScaledHudModule {

    private static final int SLOT_SIZE = 18;
    private static final int SLOT_GAP = 2;
    /**
     * Slots sit 20 px apart, and the last one has no trailing gap: 9 * 20 - 2 = 178 wide and 3 *
     * 20 - 2 = 58 tall in the horizontal layout.
     */
    private static final int SLOT_STEP = SLOT_SIZE + SLOT_GAP;

    public final ModeSetting orientation = addSetting(new ModeSetting(
            "Orientation", "Inventory layout direction", "Horizontal", "Vertical"));

    public InventoryHudModule() {
        super("Inventory HUD", "Shows your inventory on screen.", 10, 200);
    }

    private boolean isVertical() { return orientation.getValue().equals("Vertical"); }

    @Override
    protected int getContentWidth() {
        // Vertical swaps the two sizes: 58 wide and 178 tall.
        if (isVertical()) return 3 * SLOT_STEP - SLOT_GAP;
        return 9 * SLOT_STEP - SLOT_GAP;
    }

    @Override
    protected int getContentHeight() {
        if (isVertical()) return 9 * SLOT_STEP - SLOT_GAP;
        return 3 * SLOT_STEP - SLOT_GAP;
    }

    @Override
    protected void renderContent(class_332 ctx, int cx, int cy, float s, float tickDelta) {
        class_310 mc = class_310.method_1551();
        // Without field_1724 nothing is drawn, though the box keeps its fixed size.
        if (mc.field_1724 == null) return;
        class_1661 inv = mc.field_1724.method_31548();

        boolean vertical = isVertical();

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Index arithmetic example: row 1, col 4 gives 9 + 9 + 4 = 22.
                int slot = 9 + row * 9 + col; // 9-35 = main inventory
                int drawX, drawY;
                // Vertical transposes the grid: the row picks the x column and the col picks the y
                // row.
                if (vertical) {
                    drawX = cx + row * SLOT_STEP;
                    drawY = cy + col * SLOT_STEP;
                } else {
                    drawX = cx + col * SLOT_STEP;
                    drawY = cy + row * SLOT_STEP;
                }
                drawSlot(ctx, mc, inv.method_5438(slot), drawX, drawY, false);
            }
        }
    }

    private void drawSlot(class_332 ctx, class_310 mc, class_1799 stack,
                          int sx, int sy, boolean selected) {
        // The alpha byte comes first, so the 0x33 background is faint.
        int bg = selected ? 0x55FFCC00 : 0x33222222;
        HudRenderUtil.fillRounded(ctx, sx, sy, SLOT_SIZE, SLOT_SIZE, bg);

        if (selected) {
            int br = 0xCCFFCC00;
            // Four 1-px fills frame the slot just outside its 18-px square: top, bottom, left,
            // then right.
            ctx.method_25294(sx - 1, sy - 1, sx + SLOT_SIZE + 1, sy, br);
            ctx.method_25294(sx - 1, sy + SLOT_SIZE, sx + SLOT_SIZE + 1, sy + SLOT_SIZE + 1, br);
            ctx.method_25294(sx - 1, sy, sx, sy + SLOT_SIZE, br);
            ctx.method_25294(sx + SLOT_SIZE, sy, sx + SLOT_SIZE + 1, sy + SLOT_SIZE, br);
        }

        if (!stack.method_7960()) {
            // The icon is inset by 1 px inside the 18-px slot. Empty stacks get only the
            // background.
            ctx.method_51427(stack, sx + 1, sy + 1);
            ctx.method_51431(mc.field_1772, stack, sx + 1, sy + 1);
        }
    }
}

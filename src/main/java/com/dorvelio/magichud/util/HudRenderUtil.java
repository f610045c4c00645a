package com.dorvelio.magichud.util;

import net.minecraft.class_332;

/**
 * Drawing helpers shared by the HUD modules.
 */
public final class HudRenderUtil {

    private static final int BACKGROUND_COLOR   = 0x90000000;
    private static final int SCALE_WIDGET_COLOR = 0xCCFFFFFF;
    private static final int SCALE_WIDGET_SIZE  = 10;

    /**
     * Largest first and index-matched with ROMAN_SYMBOLS; both arrays must keep the same length
     * and order.
     */
    private static final int[]    ROMAN_VALUES  = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] ROMAN_SYMBOLS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};

    private HudRenderUtil() {}

    /**
     * Everything drawn until popScale is scaled about the anchor x,y, so an element keeps its
     * top-left corner and its drawing code can use unscaled sizes.
     */
    public static void pushScale(class_332 ctx, float scale, int x, int y) {
        // Every pushScale needs a popScale, or all later drawing stays scaled.
        ctx.method_51448().pushMatrix();
        // The order matters: together the three steps map p to anchor + scale*(p - anchor), so at
        // scale 2 about 10,100 the point 20,105 lands at 30,110.
        ctx.method_51448().translate(x, y);
        ctx.method_51448().scale(scale, scale);
        ctx.method_51448().translate(-x, -y);
    }

    public static void popScale(class_332 ctx) {
        ctx.method_51448().popMatrix();
    }

    /** The translucent panel behind an element. */
    public static void drawBackground(class_332 ctx, int x, int y, int w, int h) {
        fillRounded(ctx, x, y, w, h, BACKGROUND_COLOR);
    }

    /** The 10x10 handle in an element's bottom-right corner that the editor drags to resize. */
    public static void drawScaleWidget(class_332 ctx, int x, int y) {
        ctx.method_25294(x, y, x + SCALE_WIDGET_SIZE, y + SCALE_WIDGET_SIZE, SCALE_WIDGET_COLOR);
    }

    /** A fill with its four corner pixels left out. */
    public static void fillRounded(class_332 ctx, int x, int y, int w, int h, int argb) {
        // Top row inset a pixel on each side, the full-width middle, then the bottom row; 4x3 at
        // 0,0 fills x 1..3 at y 0, x 0..4 at y 1 and x 1..3 at y 2.
        ctx.method_25294(x + 1, y,         x + w - 1, y + 1,     argb);
        ctx.method_25294(x,     y + 1,     x + w,     y + h - 1, argb);
        ctx.method_25294(x + 1, y + h - 1, x + w - 1, y + h,     argb);
    }

    /**
     * Green when at least 60% is left, yellow from 50%, orange from 25%, red below.
     */
    public static int durabilityTextColor(float ratio) {
        // Tested from the top band down, so each lower bound is inclusive: 0.6 is green, 0.59
        // yellow.
        if (ratio >= 0.6F)  return 0xFF55FF55;   // green
        if (ratio >= 0.5F)  return 0xFFFFFF55;   // yellow
        if (ratio >= 0.25F) return 0xFFFFAA00;   // orange
        return 0xFFFF5555;                        // red
    }

    /** Roman numerals for effect levels, e.g. 2 gives II and 4 gives IV. */
    public static String toRoman(int n) {
        // Greedy over the pairs, so the subtractive forms come out: 1994 gives MCMXCIV. Zero or a
        // negative n gives empty text.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ROMAN_VALUES.length; i++) {
            while (n >= ROMAN_VALUES[i]) {
                sb.append(ROMAN_SYMBOLS[i]);
                n -= ROMAN_VALUES[i];
            }
        }
        return sb.toString();
    }
}

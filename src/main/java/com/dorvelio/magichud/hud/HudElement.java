package com.dorvelio.magichud.hud;

/**
 * Holds a HUD position in pixels plus a centre point as a fraction of the screen, so the position
 * can be restored after a resize.
 */
public class HudElement {
    private final String id;
    private int x, y;

    // Percentage-based position (0..1) relative to current screen size, used for responsive layout
    private double relX = -1, relY = -1;

    // Last known size for clamping (can be updated when module size changes)
    private int lastWidth = 0, lastHeight = 0;

    public HudElement(String id, int defaultX, int defaultY) {
        this.id = id;
        this.x = defaultX;
        this.y = defaultY;
    }

    public String getId() { return id; }

    public int getX() { return x; }
    public int getY() { return y; }

    /**
     * The centre ratio comes from the top-left and the size, e.g. x 90, width 20, screen 400 gives
     * (90 + 10) / 400 = 0.25.
     */
    public void setPosition(int x, int y, int screenW, int screenH, int elemW, int elemH) {
        this.x = x;
        this.y = y;
        this.lastWidth = elemW;
        this.lastHeight = elemH;
        // Store center-based relative coordinates so resizes can preserve position consistently
        if (screenW > 0) {
            this.relX = (x + elemW * 0.5) / (double) screenW;
        }
        if (screenH > 0) {
            this.relY = (y + elemH * 0.5) / (double) screenH;
        }
    }

    /**
     * relX and relY are left as they were, so a later resize moves the element back to the last
     * stored ratio.
     */
    public void setPosition(int x, int y) {
        // When setting directly without context, don't store relative coordinates
        this.x = x;
        this.y = y;
    }

    // Adjust this element's absolute position based on the new screen size using stored relative position
    public void onScreenResize(int newScreenW, int newScreenH) {
        // -1 marks "unset"; a stored ratio is never below 0 because x, y and the size are not
        // negative in normal use.
        if (relX < 0 || relY < 0) return; // no relative coords stored yet
        // A minimum of 1 keeps a zero-size element from being placed using half of nothing.
        int w = Math.max(1, lastWidth);
        int h = Math.max(1, lastHeight);
        // Interpret relX/relY as center ratios; convert to top-left by subtracting half size
        int newX = (int) (relX * newScreenW - w * 0.5);
        int newY = (int) (relY * newScreenH - h * 0.5);
        // Clamp to screen bounds
        newX = Math.max(0, Math.min(newScreenW - w, newX));
        newY = Math.max(0, Math.min(newScreenH - h, newY));
        this.x = newX;
        this.y = newY;
    }

    // Capture the current location to a screen-relative percentage and the last known size
    public void initRelative(int screenW, int screenH, int elemW, int elemH) {
        this.lastWidth = elemW;
        this.lastHeight = elemH;
        if (screenW > 0) {
            this.relX = (x + elemW * 0.5) / (double) screenW;
        }
        if (screenH > 0) {
            this.relY = (y + elemH * 0.5) / (double) screenH;
        }
    }

    public double getRelX() { return relX; }
    public double getRelY() { return relY; }

    public int getLastWidth() { return lastWidth; }
    public int getLastHeight() { return lastHeight; }
}

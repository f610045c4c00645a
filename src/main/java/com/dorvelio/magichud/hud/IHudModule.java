/*
 * Lets the editor place and resize a module: its position element, its pixel size, and a
 * scale-drag sequence of hit test, start, update and stop.
 */
package com.dorvelio.magichud.hud;

public interface IHudModule {
    HudElement getHudElement();
    int getWidth();
    int getHeight();
    boolean isScaleWidgetAt(int mouseX, int mouseY);
    void startScaleDrag(int mouseX);
    void updateScaleDrag(int mouseX);
    void stopScaleDrag();
    boolean isDraggingScale();
}

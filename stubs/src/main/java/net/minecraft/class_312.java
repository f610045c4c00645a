package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for Minecraft's Mouse: where clicks and moves enter the game and go on to the open
 * screen.
 */
public class class_312 {
    private final class_310 client;
    double x, y;
    private class_11910 held;

    class_312(class_310 client) { this.client = client; }

    /** A button pressed or released at the cursor. */
    public void method_1601(long window, class_11910 input, int action) {
        // The window handle is ignored; the game drops events from other windows.
        class_437 screen = client.field_1755;
        class_11909 click = new class_11909(x, y, input);
        if (action == GLFW.GLFW_PRESS) {
            held = input;
            if (screen != null) screen.method_25402(click, false);
        } else {
            held = null;
            if (screen != null) screen.method_25406(click);
        }
    }

    /** The cursor moved; with a button held the open screen is dragged by the distance moved. */
    public void onCursorPos(double newX, double newY) {
        double dX = newX - x, dY = newY - y;
        x = newX;
        y = newY;
        if (held != null && client.field_1755 != null) {
            client.field_1755.method_25403(new class_11909(x, y, held), dX, dY);
        }
    }
}

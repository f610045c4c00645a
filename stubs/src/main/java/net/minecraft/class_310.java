package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

/**
 * Stand-in for Minecraft's MinecraftClient: the one client, holding the window, text renderer,
 * in-game HUD, mouse and open screen, and the world, player and connection once a world is joined.
 */
public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;

    public final class_329 inGameHud = new class_329(this);
    public final class_312 mouse = new class_312(this);
    public class_634 networkHandler;
    public int fps = 60;
    private final class_1041 window = new class_1041(640, 360);

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    public class_1041 method_22683() { return window; }

    public int method_47599() { return fps; }

    public class_634 method_1562() { return networkHandler; }

    /** Opens a screen, or returns to the game with null. */
    public void method_1507(class_437 screen) {
        if (screen != field_1755) {
            System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        }
        // The old screen gets no removal call, and null stays null with no world, where the game
        // opens the title screen.
        field_1755 = screen;
        if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
    }

    /** One client tick: effects run down, then the end-of-tick listeners. */
    public void method_1574() {
        if (field_1724 != null) field_1724.tickEffects();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** The window's scaled size changed: the open screen is laid out again. */
    public void method_15993() {
        if (field_1755 != null) field_1755.init(this, window.method_4486(), window.method_4502());
    }

    /** One frame: the in-game HUD when in a world, then the open screen. */
    public void renderFrame() {
        class_332 ctx = new class_332();
        if (field_1687 != null) inGameHud.method_1753(ctx, new class_9779());
        if (field_1755 != null) field_1755.method_25394(ctx, (int) mouse.x, (int) mouse.y, 1.0f);
    }
}

package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Screen: holds its widgets, draws them, and presses the one under a
 * click.
 */
public class class_437 {
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();

    protected class_437(class_2561 title) {}

    /** Gives the screen its client and size, then lays it out afresh. */
    public void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        method_37067();
        method_25426();
    }

    protected void method_25426() {}

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) child.render(context);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 child : children) {
            // Returns at once: a pressed button may rebuild the list.
            if (child.isMouseOver(click.comp_4798(), click.comp_4799()) && child.mouseClicked(click)) return true;
        }
        return false;
    }

    /**
     * Releases and drags reach no widget here, unlike the game's Screen.
     */
    public boolean method_25406(class_11909 click) { return false; }

    public boolean method_25403(class_11909 click, double dX, double dY) { return false; }

    public boolean method_25421() { return true; }

    public void method_25419() { field_22787.method_1507(null); }

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    protected void method_37067() { children.clear(); }
}

package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget: a screen's child with a position and size. */
public abstract class class_339 {
    protected final int x, y, width, height;

    protected class_339(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * Always false here; Minecraft's widget reacts to clicks inside it.
     */
    boolean mouseClicked(class_11909 click) { return false; }

    abstract void render(class_332 context);

    protected String bounds() { return x + "," + y + " " + width + "x" + height; }
}

/*
 * Builds a button from a label, press action and bounds; a left click runs the action, but unlike
 * the game no click sound plays.
 */
package net.minecraft;

/** Stand-in for Minecraft's ButtonWidget: a label and an action run on a left click. */
public class class_4185 extends class_339 {
    public interface PressAction { void onPress(class_4185 button); }

    private class_2561 label;
    private final PressAction onPress;

    private class_4185(class_2561 label, PressAction onPress, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.label = label;
        this.onPress = onPress;
    }

    public static Builder method_46430(class_2561 label, PressAction onPress) { return new Builder(label, onPress); }

    public void method_25355(class_2561 label) { this.label = label; }

    @Override
    boolean mouseClicked(class_11909 click) {
        if (click.method_74245() != 0) return false;
        onPress.onPress(this);
        return true;
    }

    @Override
    void render(class_332 context) { System.out.println("button \"" + label.getString() + "\" " + bounds()); }

    public static class Builder {
        private final class_2561 label;
        private final PressAction onPress;
        private int x, y, width = 150, height = 20;

        private Builder(class_2561 label, PressAction onPress) {
            this.label = label;
            this.onPress = onPress;
        }

        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() { return new class_4185(label, onPress, x, y, width, height); }
    }
}
